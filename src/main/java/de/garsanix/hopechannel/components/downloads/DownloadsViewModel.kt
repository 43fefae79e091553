/*
 * Reads and deletes download records in a Room database, building a new database instance inside
 * each call on the IO dispatcher and closing it when the work ends. getDownloads queries records
 * by DownloadState, sorts the downloaded and in-progress sets separately and posts each to its own
 * SingleLiveEvent, which screens observe through the read-only downloaded and inProgress
 * properties. The two delete methods post nothing, so a screen must call getDownloads again to see
 * the change.
 */
package de.garsanix.hopechannel.components.downloads

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.database.AppDatabase
import de.garsanix.hopechannel.core.database.model.DownloadState
import de.garsanix.hopechannel.utils.SingleLiveEvent
import migration.DatabaseMigrations
import database.DownloadItem
import repositories.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadsViewModel(analyticsRepository: AnalyticsRepository) : BaseViewModel(analyticsRepository) {
    private val downloadedEvent = SingleLiveEvent<List<DownloadItem>>()
    /**
     * Exposing the event as LiveData keeps posting inside this class.
     */
    val downloaded: LiveData<List<DownloadItem>> = downloadedEvent
    private val inProgressEvent = SingleLiveEvent<List<DownloadItem>>()
    val inProgress: LiveData<List<DownloadItem>> = inProgressEvent

    /**
     * Removes records by their tag string, unlike removeFile, which passes a whole DownloadItem to
     * the DAO.
     */
    fun deleteItem(tag: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // The database name and migrations must stay the same in all three builders, so
                // that each call opens the same file at the same schema version.
                val db = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, "hope-channel-db"
                )
                    .addMigrations(*DatabaseMigrations.migrations())
                    .build()

                val downloadItemDao = db.mediaDao()
                downloadItemDao.deleteByTag(tag)
                db.close()
            }
        }
    }

    fun getDownloads(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                showLoading()
                val db = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, "hope-channel-db"
                )
                    .addMigrations(*DatabaseMigrations.migrations())
                    .build()

                val downloadItemDao = db.mediaDao()
                // Posted because this runs on a background thread
                val downloadedItems = downloadItemDao.getEpisodesByState(DownloadState.DOWNLOADED).toMutableList()
                // sort() orders the list in place by DownloadItem's natural ordering, which is why
                // the result is first copied with toMutableList.
                downloadedItems.sort()
                downloadedEvent.postValue(downloadedItems)

                // This query runs only after the downloaded list is posted, so observers can
                // receive the two lists at different moments.
                val inProgressItems =
                    downloadItemDao.getEpisodesByState(DownloadState.IN_PROGRESS).toMutableList()
                inProgressItems.sort()
                inProgressEvent.postValue(inProgressItems)

                // The database is closed before hideLoading, so a failing query skips both close
                // and hideLoading.
                db.close()
                hideLoading()
            }
        }
    }

    fun removeFile(item: DownloadItem, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {

                val db = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, "hope-channel-db"
                )
                    .addMigrations(*DatabaseMigrations.migrations())
                    .build()

                val downloadItemDao = db.mediaDao()
                downloadItemDao.delete(item)
                db.close()
            }
        }
    }
}
