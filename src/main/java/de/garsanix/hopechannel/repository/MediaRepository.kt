package de.garsanix.hopechannel.repository

import network.NetworkStatusMonitor
import network.Resource
import network.WebService
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.core.network.models.responses.CollectionInfo
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.EpisodesData
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowsData

/**
 * Every method follows one pattern. The service result goes through handler.handleSuccess, and any
 * Exception becomes handler.handleError(e). Callers therefore get a Resource back instead of a
 * thrown error.
 */
class MediaRepository(
    private val service: WebService,
    private val handler: NetworkStatusMonitor,
) {
    suspend fun getChannel(channelId: String): Resource<Channel> = try {
        handler.handleSuccess(service.getChannel(channelId = channelId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //ChannelList
    suspend fun getChannels(id: String): Resource<List<Channel>> = try {
        handler.handleSuccess(service.getChannels(language = id))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //CollectionList
    suspend fun getCollections(id: String): Resource<List<CollectionInfo>> = try {
        handler.handleSuccess(service.getCollections(channelId = id))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeDetail
    suspend fun getEpisode(showId: String, episodeId: String): Resource<EpisodeInfo> = try {
        // The service keys episodes by channelId, so the show id is passed in that slot.
        handler.handleSuccess(service.getEpisode(channelId = showId, episodeId = episodeId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeList without Seasons
    suspend fun getNextEpisodesWithoutSeasons(id: String, index: Int): Resource<EpisodesData> =
        try {
            // The index is passed through as given. The caller tracks which page comes next.
            handler.handleSuccess(service.getEpisodesPage(showId = id, offset = index))
        } catch (e: Exception) {
            handler.handleError(e)
        }

    //EpisodeList with Seasons
    suspend fun getNextSeasonEpisodes(id: String, index: Int): Resource<EpisodesData> = try {
        handler.handleSuccess(service.getSeasonEpisodesPage(seasonId = id, offset = index))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    suspend fun getRelatedEpisodes(
        showId: String,
        episodeId: String,
    ): Resource<List<EpisodeInfo>> = try {
        // The show id is passed as the service's channelId, paired with the episode whose related
        // items are wanted.
        handler.handleSuccess(
            service.getRelatedEpisodes(
                channelId = showId,
                episodeId = episodeId
            )
        )
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeList
    suspend fun getSeasonEpisodes(id: String): Resource<EpisodesData> = try {
        // Always loads page 0, the first page of season episodes. Later pages go through
        // getNextSeasonEpisodes with an explicit index.
        handler.handleSuccess(service.getSeasonEpisodesPage(seasonId = id, offset = 0))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //ShowDetail
    suspend fun getShow(showId: String, seasonId: String): Resource<ShowInfo> = try {
        // The show id fills the service's channelId parameter, and the season id selects which
        // season's detail is returned.
        handler.handleSuccess(service.getShow(channelId = showId, showId = seasonId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeList
    suspend fun getShowEpisodes(id: String): Resource<EpisodesData> = try {
        // Loads page 0 of the episode list without seasons. getNextEpisodesWithoutSeasons fetches
        // the pages after it.
        handler.handleSuccess(service.getEpisodesPage(showId = id, offset = 0))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //SeasonList
    suspend fun getShowSeasons(id: String): Resource<List<SeasonInfo>> = try {
        handler.handleSuccess(service.getShowSeasons(showId = id))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    suspend fun getShows(id: String): Resource<ShowsData> = try {
        handler.handleSuccess(service.getShows(channelId = id))
    } catch (e: Exception) {
        handler.handleError(e)
    }
}
