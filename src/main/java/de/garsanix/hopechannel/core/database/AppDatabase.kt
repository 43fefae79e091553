/*
 * Room database with one table of DownloadItem rows at schema version 1, where
 * DownloadStateConverter maps state values for storage and mediaDao() gives access.
 */
package de.garsanix.hopechannel.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import database.DownloadItem
import database.MediaDao
import episode.db.DownloadStateConverter

@Database(entities = [DownloadItem::class], version = 1, exportSchema = false)
@TypeConverters(DownloadStateConverter::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun mediaDao(): MediaDao

}
