package de.garsanix.hopechannel.core.database

import androidx.room.RoomDatabase
import database.MediaDao

/**
 * Room supplies the implementation; callers get the media DAO from here.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun mediaDao(): MediaDao

}
