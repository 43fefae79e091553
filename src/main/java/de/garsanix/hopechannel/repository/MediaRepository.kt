/*
 * Fetches channels, collections, shows, seasons and episodes by turning WebService calls into
 * Resource values through NetworkStatusMonitor. Each method runs one service call inside a try,
 * hands the returned value to handleSuccess and any caught Exception to handleError. The
 * repository keeps no state of its own, so its methods can be called in any order. Episode lists
 * come in pages: getShowEpisodes and getSeasonEpisodes start at offset 0, and the getNext methods
 * take the offset from the caller.
 */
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

class MediaRepository(
    private val service: WebService,
    private val handler: NetworkStatusMonitor,
) {
    /**
     * Every method below has this shape. handleSuccess also sits inside the try, so an Exception
     * thrown while wrapping the result is caught as well; throwables that are not Exceptions, such
     * as Errors, are not caught and reach the caller.
     */
    suspend fun getChannel(channelId: String): Resource<Channel> = try {
        handler.handleSuccess(service.getChannel(channelId = channelId))
    } catch (e: Exception) {
        // The caught exception is passed on unchanged, so NetworkStatusMonitor alone decides how a
        // failure is shown in the Resource.
        handler.handleError(e)
    }

    //ChannelList
    suspend fun getChannels(language: String): Resource<List<Channel>> = try {
        handler.handleSuccess(service.getChannels(language = language))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //CollectionList
    suspend fun getCollections(channelId: String): Resource<List<CollectionInfo>> = try {
        handler.handleSuccess(service.getCollections(channelId = channelId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeDetail
    suspend fun getEpisode(channelId: String, episodeId: String): Resource<EpisodeInfo> = try {
        handler.handleSuccess(service.getEpisode(channelId = channelId, episodeId = episodeId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeList without Seasons
    suspend fun getNextEpisodesWithoutSeasons(showId: String, offset: Int): Resource<EpisodesData> =
        try {
            // The offset is passed through as given. The caller tracks which page comes next.
            handler.handleSuccess(service.getEpisodesPage(showId = showId, offset = offset))
        } catch (e: Exception) {
            handler.handleError(e)
        }

    //EpisodeList with Seasons
    suspend fun getNextSeasonEpisodes(seasonId: String, offset: Int): Resource<EpisodesData> = try {
        // Uses the same service call as getSeasonEpisodes, which fixes the offset at 0; here the
        // caller's offset is used, for example to fetch a later page.
        handler.handleSuccess(service.getSeasonEpisodesPage(seasonId = seasonId, offset = offset))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    suspend fun getRelatedEpisodes(
        channelId: String,
        episodeId: String,
    ): Resource<List<EpisodeInfo>> = try {
        // Both ids are Strings, so the named arguments keep channelId and episodeId from being
        // swapped without a compile error.
        handler.handleSuccess(
            service.getRelatedEpisodes(
                channelId = channelId,
                episodeId = episodeId
            )
        )
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeList
    suspend fun getSeasonEpisodes(seasonId: String): Resource<EpisodesData> = try {
        // Always loads page 0, the first page of season episodes. Later pages go through
        // getNextSeasonEpisodes with an explicit offset.
        handler.handleSuccess(service.getSeasonEpisodesPage(seasonId = seasonId, offset = 0))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //ShowDetail
    suspend fun getShow(channelId: String, showId: String): Resource<ShowInfo> = try {
        handler.handleSuccess(service.getShow(channelId = channelId, showId = showId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //EpisodeList
    suspend fun getShowEpisodes(showId: String): Resource<EpisodesData> = try {
        // Uses the same service call as getNextEpisodesWithoutSeasons, with the offset fixed at 0.
        handler.handleSuccess(service.getEpisodesPage(showId = showId, offset = 0))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    //SeasonList
    suspend fun getShowSeasons(showId: String): Resource<List<SeasonInfo>> = try {
        // Returns a plain list of seasons, while the episode methods return EpisodesData pages.
        handler.handleSuccess(service.getShowSeasons(showId = showId))
    } catch (e: Exception) {
        handler.handleError(e)
    }

    /**
     * Shows come back as ShowsData rather than a List, unlike getChannels and getCollections.
     */
    suspend fun getShows(channelId: String): Resource<ShowsData> = try {
        handler.handleSuccess(service.getShows(channelId = channelId))
    } catch (e: Exception) {
        handler.handleError(e)
    }
}
