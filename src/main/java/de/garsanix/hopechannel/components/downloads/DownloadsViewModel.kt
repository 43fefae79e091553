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
import media.DownloadItem
import analytics.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both download lists are loaded from the local database and shown as DOWNLOADED and IN_PROGRESS.
 */
class DownloadsViewModel(analyticsRepository: AnalyticsRepository) : BaseViewModel(analyticsRepository) {
    private val downloadedEvent = SingleLiveEvent<List<DownloadItem>>()
    val downloaded: LiveData<List<DownloadItem>> = downloadedEvent
    private val inProgressEvent = SingleLiveEvent<List<DownloadItem>>()
    val inProgress: LiveData<List<DownloadItem>> = inProgressEvent

    fun deleteItem(tag: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // Every call builds its own database instance with the same name and migrations,
                // then closes it; all three methods depend on this name matching.
                val db = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, "hope-channel-db"
                )
                    .addMigrations(*DatabaseMigrations.getMigrations())
                    .build()

                val downloadItemDao = db.mediaDao()
                // Deletion here goes by tag, whereas removeFile passes the whole item to the DAO.
                downloadItemDao.deleteById(tag)
                db.close()
            }
        }
    }

    fun getDownloads(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // Loading starts inside the IO block, so any observer of the loading state is
                // notified from a background thread.
                startLoading()
                val db = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java, "hope-channel-db"
                )
                    .addMigrations(*DatabaseMigrations.getMigrations())
                    .build()

                val downloadItemDao = db.mediaDao()
                // Posted because this runs on a background thread
                val result = downloadItemDao.getByState(DownloadState.DOWNLOADED).toMutableList()
                // Both lists are sorted in place, so DownloadItem's natural ordering decides the
                // order shown; each list is a fresh mutable copy, so the DAO's result is left
                // untouched.
                result.sort()
                // Each list is posted as a single event, so an observer that subscribes after
                // delivery does not receive it again.
                downloadedEvent.postValue(result)

                val resultTwo =
                    downloadItemDao.getByState(DownloadState.IN_PROGRESS).toMutableList()
                resultTwo.sort()
                inProgressEvent.postValue(resultTwo)

                // The database is closed before finishLoading, so a failing query skips both close
                // and finishLoading.
                db.close()
                finishLoading()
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
                    .addMigrations(*DatabaseMigrations.getMigrations())
                    .build()

                val downloadItemDao = db.mediaDao()
                downloadItemDao.delete(item)
                db.close()
            }
        }
    }
}
