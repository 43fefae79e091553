/*
 * Backs an episode screen by fetching an episode and then its related episodes from
 * MediaRepository, using the channel id held in PreferencesRepository. Each successful fetch
 * pushes the episode onto a shared stack that is re-emitted through episodes, while the related
 * list replaces recommendedEpisodes. loadingEvent is reset to false at the start of each load and
 * set to true when a request fails with code -1. Download calls open a Room database, run one DAO
 * query or delete, and close it again. Analytics events get fixed tags before reaching the base
 * class.
 */
package de.garsanix.hopechannel.components.episode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import database.DownloadItem
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.database.AppDatabase
import de.garsanix.hopechannel.core.network.Status
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.repository.MediaRepository
import de.garsanix.hopechannel.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import migration.DatabaseMigrations
import repositories.AnalyticsRepository
import repositories.PreferencesRepository
import java.util.HashMap
import java.util.Stack

class EpisodeViewModel(
    private val mediaRepository: MediaRepository,
    private val preferencesRepository: PreferencesRepository,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(analyticsRepository) {

    /**
     * The stack object is posted and later read back through episodes, so both names refer to one
     * history that grows in place.
     */
    private val episodeStackEvent = SingleLiveEvent<Stack<EpisodeInfo>>()
    val episodes: LiveData<Stack<EpisodeInfo>> = episodeStackEvent

    private val episodeListEvent = SingleLiveEvent<List<EpisodeInfo>>()
    val recommendedEpisodes: LiveData<List<EpisodeInfo>> = episodeListEvent

    private val downloadItemEvent = SingleLiveEvent<DownloadItem>()
    val download: LiveData<DownloadItem> = downloadItemEvent

    fun loadEpisode(id: String) {
        loadingEvent.postValue(false)

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                showLoading()

                // getChannelId() must return a value; a null id throws here, before any request is
                // made.
                val episodeResponse = mediaRepository.getEpisode(preferencesRepository.getChannelId()!!, id)
                when (episodeResponse.status) {
                    Status.SUCCESS -> {
                        // A null or empty current value gets a new Stack, and any other value is
                        // the same stack that is mutated and posted again. For example, after A
                        // loads and B is then selected, the posted stack is [A, B] with B on top.
                        val episodeStack = if (episodes.value.isNullOrEmpty()) Stack() else episodes.value
                        episodeStack!!.add(episodeResponse.data!!)
                        episodeStackEvent.postValue(episodeStack)

                        // Related episodes are requested only after the episode itself succeeds,
                        // using the id from the response rather than the requested id.
                        val listResponse = mediaRepository.getRelatedEpisodes(
                            preferencesRepository.getChannelId()!!,
                            episodeResponse.data.id
                        )
                        if (listResponse.status == Status.SUCCESS) {
                            episodeListEvent.postValue(listResponse.data!!)
                        } else listResponse.code?.let {
                            // Failure codes other than -1, or a null code, post nothing and leave
                            // the previous related list in place.
                            if (it == -1) loadingEvent.postValue(true)
                        }
                    }

                    else -> episodeResponse.code?.let {
                        if (it == -1) loadingEvent.postValue(true)
                    }
                }

                // Runs after either branch, so the loading state is cleared on failure as well as
                // on success.
                hideLoading()
            }
        }
    }

    /**
     * Same flow as loadEpisode. Each successful call pushes one more episode, so the stack keeps the
     * navigation history.
     */
    fun selectEpisode(id: String) {
        loadingEvent.postValue(false)

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                showLoading()

                val episodeResponse = mediaRepository.getEpisode(preferencesRepository.getChannelId()!!, id)
                when (episodeResponse.status) {
                    Status.SUCCESS -> {
                        val episodeStack = if (episodes.value.isNullOrEmpty()) Stack() else episodes.value
                        episodeStack!!.add(episodeResponse.data!!)
                        episodeStackEvent.postValue(episodeStack)

                        val listResponse = mediaRepository.getRelatedEpisodes(
                            preferencesRepository.getChannelId()!!,
                            episodeResponse.data.id
                        )
                        // Each success replaces the whole related list instead of adding to it,
                        // unlike the episode stack.
                        if (listResponse.status == Status.SUCCESS) {
                            episodeListEvent.postValue(listResponse.data!!)
                        } else listResponse.code?.let {
                            if (it == -1) loadingEvent.postValue(true)
                        }
                    }

                    else -> episodeResponse.code?.let {
                        if (it == -1) loadingEvent.postValue(true)
                    }
                }

                hideLoading()
            }
        }
    }

    fun deleteDownload(tag: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // A new database instance with all migrations is built on every call and closed
                // right after the single delete.
                val db = Room.databaseBuilder(context, AppDatabase::class.java, "hope-channel-db")
                    .addMigrations(*DatabaseMigrations.migrations())
                    .build()
                db.mediaDao().deleteByTag(tag)

                db.close()

                return@withContext
            }
        }
    }

    fun checkDatabaseEntity(episodeId: String, mediaFormat: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val db = Room.databaseBuilder(context, AppDatabase::class.java, "hope-channel-db")
                    .addMigrations(*DatabaseMigrations.migrations())
                    .build()
                // The row matching both the episode id and the media format is posted to download,
                // and observers get it once as a single event.
                downloadItemEvent.postValue(db.mediaDao().getEpisodeByEpisodeIdAndMediaType(episodeId, mediaFormat))

                db.close()

                return@withContext
            }
        }
    }

    /**
     * The caller's map is changed in place, and any existing video_type or app_version entries are
     * overwritten before the base tracker sees them.
     */
    override fun trackEvent(eventName: String, params: HashMap<String, String>) {
        params["video_type"] = "vod_view"
        params["app_version"] = "5.1.35"

        super.trackEvent(eventName, params)
    }
}
