/*
 * Retrofit interface to the content API. Every call but one is a suspend function returning the
 * parsed body, so an HTTP failure reaches the caller as an exception such as HttpException.
 * getBroadcasts alone returns the Response, so its caller reads the status and body itself, e.g.
 * through NetworkStatusMonitor.handleResponse. Path arguments fill the URL segments named in
 * braces, and query arguments are appended as parameters. Episode listings come in pages chosen by
 * offset.
 */
package network

import de.garsanix.hopechannel.core.network.models.responses.BroadcastData
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.core.network.models.responses.CollectionInfo
import de.garsanix.hopechannel.core.network.models.responses.EpisodeInfo
import de.garsanix.hopechannel.core.network.models.responses.EpisodesData
import de.garsanix.hopechannel.core.network.models.responses.SeasonInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.core.network.models.responses.ShowsData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The content API. Episode pages are 200 long, starting at the offset given.
 */
interface WebService {
    /**
     * A single channel by id; getChannels lists them by language instead.
     */
    @GET("channels/{channelId}")
    suspend fun getChannel(@Path("channelId") channelId: String): Channel

    // The channel list is asked for by language.
    @GET("channels")
    suspend fun getChannels(@Query("language") language: String): List<Channel>

    /**
     * The collections belong to the channel whose id is in the path.
     */
    @GET("channels/{channelId}/collections")
    suspend fun getCollections(@Path("channelId") channelId: String): List<CollectionInfo>

    /**
     * An episode is looked up within its channel, so both ids are needed.
     */
    @GET("channels/{channelId}/episodes/{episodeId}")
    suspend fun getEpisode(
        @Path("channelId") channelId: String,
        @Path("episodeId") episodeId: String,
    ): EpisodeInfo

    /**
     * Paging by offset: with pages of 200, offset 0 gives episodes 0 to 199 and offset 200 the
     * next ones, so 250 episodes take two calls.
     */
    @GET("shows/{showId}/episodes")
    suspend fun getEpisodesPage(
        @Path("showId") showId: String,
        @Query("offset") offset: Int,
    ): EpisodesData

    /**
     * Same paging as getEpisodesPage, but keyed by a season id.
     */
    @GET("seasons/{seasonId}/episodes")
    suspend fun getSeasonEpisodesPage(
        @Path("seasonId") seasonId: String,
        @Query("offset") offset: Int,
    ): EpisodesData

    /**
     * Related episodes come as a plain list, not as a page.
     */
    @GET("channels/{channelId}/episodes/{episodeId}/related")
    suspend fun getRelatedEpisodes(
        @Path("channelId") channelId: String,
        @Path("episodeId") episodeId: String,
    ): List<EpisodeInfo>

    /**
     * A show is fetched within a channel, while its seasons and episode pages need only the show
     * id.
     */
    @GET("channels/{channelId}/shows/{showId}")
    suspend fun getShow(
        @Path("channelId") channelId: String,
        @Path("showId") showId: String,
    ): ShowInfo

    @GET("shows/{showId}/seasons")
    suspend fun getShowSeasons(@Path("showId") showId: String): List<SeasonInfo>

    /**
     * All shows of one channel, wrapped in ShowsData.
     */
    @GET("channels/{channelId}/shows")
    suspend fun getShows(@Path("channelId") channelId: String): ShowsData

    /**
     * Retrofit leaves a null query argument out of the URL, so channel, from and to each work as
     * an optional filter.
     */
    @GET("broadcasts")
    suspend fun getBroadcasts(
        @Query("channel") channelId: String?,
        @Query("from") filterFrom: String?,
        @Query("to") filterTo: String?,
    ): Response<BroadcastData>
}
