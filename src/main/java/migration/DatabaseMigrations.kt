package migration

import androidx.room.migration.Migration

/**
 * Schema migrations of AppDatabase ("hope-channel-db"). The schema is still at version 1, so
 * there are none yet.
 */
object DatabaseMigrations {
    /**
     * Returns an empty array, so Room is given no migration to add.
     */
    fun migrations(): Array<Migration> = arrayOf()
}
