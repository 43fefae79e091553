/*
 * Loads a show for the stored channel, then its seasons and episodes, and hands each result to the
 * UI through read-only LiveData backed by private single-shot events. loadShow runs its requests
 * one after another on the IO dispatcher: show info first, then either every season with all its
 * episode pages, or, for a show without seasons, one episode list whose further pages arrive
 * afterwards. Two private recursive helpers fetch pages of 200 and share offset fields with
 * loadShow, which resets those fields around each paging run.
 */
package de.garsanix.hopechannel.components.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.network.Status
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.repository.MediaRepository
import de.garsanix.hopechannel.utils.SingleLiveEvent
import repositories.AnalyticsRepository
import repositories.PreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needs the media repository for every request and the preferences repository only for the channel
 * id; the analytics repository goes straight to the base class.
 */
class ShowViewModel(private val mediaRepository: MediaRepository,
                    private val preferencesRepository: PreferencesRepository,
                    analyticsRepository: AnalyticsRepository
) : BaseViewModel(analyticsRepository) {

    /**
     * Paging offsets persist between calls; the season offset restarts at zero for each season,
     * the seasonless one is reset only once its loop finishes successfully.
     */
    private var seasonEpisodeOffset: Int = 0
    private var episodeOffset: Int = 0

    /**
     * Each event pairs a private source, posted from the IO thread, with a public LiveData view
     * that the UI can only read.
     */
    private val loadCompletedEvent = SingleLiveEvent<Boolean>()
    val loadCompleted: LiveData<Boolean>
        get() = loadCompletedEvent

    private val showInfoEvent = SingleLiveEvent<ShowInfo>()
    val showInfo: LiveData<ShowInfo>
        get() = showInfoEvent

    private val seasonsEvent = SingleLiveEvent<List<SeasonInfo>>()
    val seasons: LiveData<List<SeasonInfo>>
        get() = seasonsEvent

    private val episodesEvent = SingleLiveEvent<List<EpisodeInfo>>()
    val episodes: LiveData<List<EpisodeInfo>>
        get() = episodesEvent

    private val seasonlessEpisodesEvent = SingleLiveEvent<List<EpisodeInfo>>()
    val seasonlessEpisodes: LiveData<List<EpisodeInfo>>
        get() = seasonlessEpisodesEvent

    // Pages hold 200 episodes; fewer than that means there is nothing more to fetch
    private suspend fun checkSeasonNextEpisodes(list: List<EpisodeInfo>, seasonInfo: SeasonInfo) {
        // Integer division makes this true for any size under 200: 57 / 200 is 0 and returns,
        // while 200 / 200 is 1 and fetches the next page at offset 200.
        if (list.size / 200 < 1) return

        seasonEpisodeOffset += 200
        val seasonEpisodesResponse = mediaRepository.getNextSeasonEpisodes(seasonInfo.id, seasonEpisodeOffset)
        if (seasonEpisodesResponse.status == Status.SUCCESS) {
            val data = seasonEpisodesResponse.data!!
            // Appends to the season's own list, which loadShow posts only after every page of
            // every season is in.
            seasonInfo.episodes += data.episodes
            // Recursion passes the new page, so a page of fewer than 200 episodes stops paging.
            checkSeasonNextEpisodes(data.episodes, seasonInfo)
        }
    }

    /**
     * Uses the same paging rule as the season helper, but posts each further page to
     * seasonlessEpisodes by itself instead of merging it with the first page.
     */
    private suspend fun checkAndRequestNextEpisodesWithoutSeason(list: List<EpisodeInfo>, showId: String) {
        if (list.size / 200 < 1) return

        episodeOffset += 200
        val episodesResponse = mediaRepository.getNextEpisodesWithoutSeasons(showId, episodeOffset)
        if (episodesResponse.status == Status.SUCCESS) {
            val data = episodesResponse.data!!
            seasonlessEpisodesEvent.postValue(data.episodes)
            checkAndRequestNextEpisodesWithoutSeason(data.episodes, showId)
        }
    }

    fun loadShow(id: String) {
        // Clears the flag first, at once on the main thread, so a -1 failure later in this load
        // posts a fresh true and an earlier one does not show again.
        loadingEventMutable.value = false
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                showLoading()
                // A channel id must be stored before loading; a null one throws here and ends the
                // coroutine.
                val channelId = preferencesRepository.getChannelId()!!
                val response = mediaRepository.getShow(channelId, id)
                if(response.status == Status.SUCCESS) {
                    showInfoEvent.postValue(response.data!!)
                } else {
                    // Only a -1 code sets the flag; any other failure ends the load with nothing
                    // posted.
                    if(response.code == -1) {
                        loadingEventMutable.postValue(true)
                    }
                    return@withContext
                }
                var firstPage: List<EpisodeInfo>? = null
                val seasonsResponse = mediaRepository.getShowSeasons(id)
                if(seasonsResponse.status == Status.SUCCESS) {
                    val data = seasonsResponse.data!!
                    if(data.isEmpty()) {
                        seasonsEvent.postValue(listOf())
                        // A show with no seasons gets one seasonless episode request, and its
                        // first page goes to episodes.
                        val response = mediaRepository.getShowEpisodes(id)
                        if(response.status == Status.SUCCESS) {
                            val episodes = response.data!!
                            episodesEvent.postValue(episodes.episodes)
                            firstPage = episodes.episodes
                        } else {
                            if(response.code == -1) {
                                loadingEventMutable.postValue(true)
                            }
                        }
                    } else {
                        for (season in data) {
                            val episodesResponse = mediaRepository.getSeasonEpisodes(season.id)
                            // A season whose first request fails is skipped and keeps the episodes
                            // it came with.
                            if(episodesResponse.status == Status.SUCCESS) {
                                // Starts a fresh list, so the pages added below are not stacked on
                                // earlier episodes.
                                season.episodes = arrayListOf()
                                val data = episodesResponse.data!!
                                season.episodes += data.episodes
                                // Reset before paging so every season starts at offset 0; a season
                                // of 450 episodes then fetches offsets 200 and 400 and stops on
                                // the 50-episode page.
                                seasonEpisodeOffset = 0
                                checkSeasonNextEpisodes(data.episodes, season)
                            }
                        }
                        seasonsEvent.postValue(data)
                    }
                } else {
                    // A failed seasons request hides the loader but never posts loadCompleted.
                    hideLoading()
                    return@withContext
                }
                // Reached even when the seasonless episode request failed; firstPage then stays
                // null and no paging follows.
                hideLoading()
                loadCompletedEvent.postValue(true)

                // The first page is kept here: episodes.value is set only once the post lands on
                // the main thread.
                firstPage?.let {
                    checkAndRequestNextEpisodesWithoutSeason(it, id)
                    // Runs once the recursion returns, so the next load's seasonless paging starts
                    // again at offset 200.
                    episodeOffset = 0
                }
            }
        }
    }

    companion object
}
