/*
 * Downloads one media file into the app's files directory as a WorkManager job and tracks it as a
 * database row keyed by a tag. doWork first makes sure that row exists in IN_PROGRESS state, then
 * streams the URL into a file named by WORK_DATA_NAME while it publishes percent progress. The
 * downloadCompleted flag, set only by the copy loop, decides how the job ends: the row moves to
 * DOWNLOADED, or the file and the row are removed. Each database step opens its own
 * "hope-channel-db" instance and closes it before it returns.
 */
package de.garsanix.hopechannel.core.network

import android.content.Context
import androidx.room.Room
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.garsanix.hopechannel.core.database.AppDatabase
import de.garsanix.hopechannel.core.database.model.DownloadState
import database.DownloadItem
import kotlinx.coroutines.delay
import migration.DatabaseMigrations
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class DownloadMediaWorkManager(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Becomes true only when the copy loop reaches end of stream; doWork reads it after the
     * download returns or throws.
     */
    private var downloadCompleted: Boolean = false

    /**
     * Keys for the worker's input data, progress data and output data; WORK_IN_PROGRESS is a value
     * stored under WORK_TYPE.
     */
    companion object {
        const val WORK_MEDIA_ID = "WORK_MEDIA_ID"
        const val WORK_MEDIA_TAG = "WORK_MEDIA_TAG"
        const val WORK_DATA_MEDIA_URL = "WORK_DATA_MEDIA_URL"
        const val WORK_MEDIA_IMAGE_URL = "WORK_MEDIA_IMAGE_URL"
        const val WORK_MEDIA_TITLE = "WORK_MEDIA_TITLE"
        const val WORK_MEDIA_SHOW_TITLE = "WORK_MEDIA_SHOW_TITLE"
        const val WORK_MEDIA_SIZE = "WORK_MEDIA_SIZE"
        const val WORK_MEDIA_TYPE = "WORK_MEDIA_TYPE"
        const val WORK_DATA_NAME = "WORK_DATA_NAME"
        const val WORK_PROGRESS_VALUE = "WORK_PROGRESS_VALUE"
        const val WORK_TYPE = "WORK_TYPE"
        const val WORK_IN_PROGRESS = "WORK_IN_PROGRESS"
    }

    override suspend fun doWork(): Result {
        val url = inputData.getString(WORK_DATA_MEDIA_URL)

        // An existing row with this tag is kept as it is, so running again for the same media
        // inserts no second row.
        if (!hasMediaEntry()) {
            insertMediaEntry()
        }

        // An error or a stop during the download counts as not completed, so it is cleaned up
        // below like any other failure.
        val filePath = try {
            downloadMediaFromURL(url)
        } catch (e: Exception) {
            downloadCompleted = false
            ""
        }
        if (downloadCompleted) {
            markMediaDownloaded()
            return Result.success(workDataOf(WORK_DATA_MEDIA_URL to filePath))
        } else {
            // On failure both the partial file and the row are removed, so no IN_PROGRESS row is
            // left for this tag.
            deleteMediaEntry()
            return Result.failure()
        }
    }

    private fun hasMediaEntry(): Boolean {
        // Deletes any earlier file with this name before the lookup, so the download starts from
        // an empty target.
        val file = File(appContext.filesDir, inputData.getString(WORK_DATA_NAME)!!)
        file.delete()

        val db = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "hope-channel-db")
            .addMigrations(*DatabaseMigrations.migrations())
            .build()

        val media = db.mediaDao().getEpisodeByTag(inputData.getString(WORK_MEDIA_TAG)!!)
        db.close()

        return media != null
    }

    private fun insertMediaEntry() {
        val db = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "hope-channel-db")
            .addMigrations(*DatabaseMigrations.migrations())
            .build()
        // The third argument is stored as an empty string, and the row stays IN_PROGRESS until
        // markMediaDownloaded or deleteMediaEntry settles it.
        db.mediaDao().insert(
            DownloadItem(
                inputData.getString(WORK_MEDIA_ID)!!,
                inputData.getString(WORK_MEDIA_TITLE)!!,
                "",
                inputData.getString(WORK_MEDIA_SHOW_TITLE)!!,
                inputData.getString(WORK_MEDIA_TYPE)!!,
                inputData.getString(WORK_MEDIA_IMAGE_URL)!!,
                inputData.getString(WORK_DATA_NAME)!!,
                // Written as a Long (size in MB) by the episode screen.
                inputData.getLong(WORK_MEDIA_SIZE, 0).toInt(),
                state = DownloadState.IN_PROGRESS,
                tag = inputData.getString(WORK_MEDIA_TAG)!!
            )
        )
        db.close()
    }

    private fun markMediaDownloaded() {
        val db = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "hope-channel-db")
            .addMigrations(*DatabaseMigrations.migrations())
            .build()
        db.mediaDao().updateState(inputData.getString(WORK_MEDIA_TAG)!!, DownloadState.DOWNLOADED)
        db.close()
    }

    private fun deleteMediaEntry() {
        val file = File(appContext.filesDir, inputData.getString(WORK_DATA_NAME)!!)
        if (file.exists()) {
            file.delete()
        }

        val db = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "hope-channel-db")
            .addMigrations(*DatabaseMigrations.migrations())
            .build()
        db.mediaDao().deleteByTag(inputData.getString(WORK_MEDIA_TAG)!!)
        db.close()
    }

    /**
     * Returns the local file path. Exceptions from URL parsing, connecting or I/O propagate to
     * doWork, which counts them as failure, and a null mediaUrl also ends there.
     */
    private suspend fun downloadMediaFromURL(mediaUrl: String?): String {
        val file = File(appContext.filesDir, inputData.getString(WORK_DATA_NAME)!!)

        val url = URL(mediaUrl)
        val connection = url.openConnection()
        connection.connect()
        // contentLength is an Int, so it is -1 both when the length is unknown and when it exceeds
        // Int.MAX_VALUE.
        val lengthOfFile = connection.contentLength
        val input: InputStream = BufferedInputStream(url.openStream(), 8192)
        val output: OutputStream = FileOutputStream(file)
        val data = ByteArray(1024)
        var total: Long = 0
        var lastProgress = 0
        var count: Int

        // isStopped becomes true when WorkManager stops or cancels the work; leaving the loop that
        // way keeps downloadCompleted false.
        while (!isStopped) {
            count = input.read(data)
            // The download only counts as completed when the stream end is reached before a stop
            if (count == -1) {
                downloadCompleted = true
                break
            }
            total += count.toLong()
            // Percent of contentLength received, e.g. 2048 of 8192 bytes gives 25; contentLength
            // is -1 when the server sends no length, and then no percent is published.
            val progress = if (lengthOfFile > 0) ((total * 100) / lengthOfFile).toInt() else 0
            // Progress is published only when the whole percent changes, so at most about 101
            // times, and the 50 ms delay spaces these updates apart. Because lastProgress starts
            // at 0, nothing is published while progress stays 0.
            if (lastProgress != progress) {
                setProgress(workDataOf(WORK_TYPE to WORK_IN_PROGRESS, WORK_PROGRESS_VALUE to progress))
                delay(50)
                lastProgress = progress
            }
            // Writes count bytes, not the whole buffer, because a read can fill it only partly.
            output.write(data, 0, count)
        }

        // Reached after both end of stream and a stop, so a stopped download leaves a partial file
        // for deleteMediaEntry to remove.
        output.flush()
        output.close()
        input.close()

        return file.path
    }
}
