/*
 * Loads a media app's channel list, the selected channel and its upcoming broadcasts through the
 * repositories, and publishes each result through a private SingleLiveEvent exposed as read-only
 * LiveData. loadData does the first-run channel selection and stores it in PreferencesRepository;
 * loadLiveData and trackEvent then read the selected channel id from there, so they need a
 * selection to exist first. Network work runs on Dispatchers.IO and publishes with postValue, and
 * a failed response whose code is -1 sets loadingEvent to true. Past broadcasts are dropped at
 * load time, and removePastBroadcasts drops them again later from the already published list.
 */
package de.garsanix.hopechannel.components.livestream

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.network.Status
import de.garsanix.hopechannel.core.network.models.responses.Broadcast
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.repository.BroadcastsRepository
import de.garsanix.hopechannel.repository.MediaRepository
import de.garsanix.hopechannel.utils.SingleLiveEvent
import repositories.AnalyticsRepository
import repositories.PreferencesRepository
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveStreamViewModel constructor(private val broadcastsRepository: BroadcastsRepository,
                                      private val mediaRepository: MediaRepository,
                                      private val preferencesRepository: PreferencesRepository,
                                      analyticsRepository: AnalyticsRepository
) : BaseViewModel(analyticsRepository) {

    /**
     * Each pair below keeps the writable event private and hands observers the same object typed
     * as LiveData, so only this class can post values.
     */
    private val broadcastsEvent = SingleLiveEvent<List<Broadcast>>()
    val broadcasts: LiveData<List<Broadcast>> = broadcastsEvent

    private val liveChannelEvent = SingleLiveEvent<Channel>()
    val liveChannel: LiveData<Channel> = liveChannelEvent

    private val channelsEvent = SingleLiveEvent<List<Channel>>()
    val channels: LiveData<List<Channel>> = channelsEvent

    private val channelIdEvent = SingleLiveEvent<String>()
    val channelId: LiveData<String> = channelIdEvent

    private val channelEvent = SingleLiveEvent<Channel>()
    val channel: LiveData<Channel> = channelEvent

    private val liveStreamEvent = SingleLiveEvent<Channel>()
    val liveStream: LiveData<Channel> = liveStreamEvent

    /**
     * Scope of the loadLiveData run in flight, guarded by synchronizing on this view model, so a
     * newer call can cancel an older one.
     */
    private var liveScope: CoroutineScope? = null

    @SuppressLint("SimpleDateFormat")
    fun loadData() {
        // Posts false at once, then the channel request runs off the main thread; any non-success
        // status ends the load with nothing else posted.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {

                loadingEvent.postValue(false)

                val locale = preferencesRepository.getLanguage()
                val channelsResponse = mediaRepository.getChannels(locale)

                if (channelsResponse.status != Status.SUCCESS) {
                    if (channelsResponse.code == -1) loadingEvent.postValue(true)
                    return@withContext
                }

                val channelList = channelsResponse.data!!
                // On first setup the first channel becomes the selection and its VOD and
                // livestream settings are persisted; with an empty channel list there is none to
                // set up, and the load ends as a failed one does.
                if(preferencesRepository.needsChannelSetup()){
                    channelList.firstOrNull()?.isSelected = true
                    channelsEvent.postValue(channelList)
                    if (channelList.isEmpty()) return@withContext
                    preferencesRepository.setChannelId(channelList.first().id)
                    preferencesRepository.setVodEnabled(channelList.first().appSettings.videoOnDemandInfo.isEnabled)
                    preferencesRepository.setLivestreamEnabled(channelList.first().appSettings.livestreamInfo.isEnabled)
                    preferencesRepository.setVodUrl(channelList.first().appSettings.videoOnDemandInfo.url)
                    preferencesRepository.save()
                } else {
                    // The saved selection is marked by id; if it is not in the new list, no
                    // channel is marked, though the id is still posted and fetched below.
                    channelList.firstOrNull { it.id == preferencesRepository.getSelectedChannelId() }?.isSelected = true
                    channelsEvent.postValue(channelList)
                }

                channelIdEvent.postValue(preferencesRepository.getSelectedChannelId())
                // This relies on a selected id being saved, either by an earlier setup or by the
                // branch above.
                val id = preferencesRepository.getSelectedChannelId()!!
                val liveChannelResponse = mediaRepository.getChannel(id)
                // A failed channel fetch here posts nothing and does not touch loadingEvent.
                if (liveChannelResponse.status == Status.SUCCESS){
                    val channel = liveChannelResponse.data!!
                    liveChannelEvent.postValue(channel)
                    channelEvent.postValue(channel)
                }
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    fun loadLiveData() {
        // Cleared at once on the main thread, so a failed load's true cannot send a screen that
        // comes back (by "try again") to the error screen again.
        loadingEvent.value = false
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {

                // Cancelling the previous run's scope means only the latest call goes on to post
                // broadcasts and channel data.
                synchronized(this@LiveStreamViewModel) {
                    liveScope?.cancel()
                    liveScope = this
                }

                channelIdEvent.postValue(preferencesRepository.getSelectedChannelId()!!)

                showLoading()

                val currentChannel = preferencesRepository.getSelectedChannelId()!!
                val liveStreamResponse = mediaRepository.getChannel(currentChannel)

                // Each early return hides the loading indicator first, so it is never left
                // showing.
                if (liveStreamResponse.status != Status.SUCCESS) {
                    hideLoading()
                    if (liveStreamResponse.code == -1) loadingEvent.postValue(true)
                    return@withContext
                }

                val liveStream = liveStreamResponse.data!!
                liveStreamEvent.postValue(liveStream)

                // The from/to strings are built from a local-time Calendar and formatted in UTC,
                // for example local 15:37:12 becomes 13:00:00.000 local, then two hours back, and
                // the end is 14 days after that.
                val timeZone = TimeZone.getTimeZone("UTC")
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                sdf.timeZone = timeZone

                val calendar = Calendar.getInstance()
                calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
                calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
                // Calendar.HOUR is the 12-hour field; a result below zero is carried back into the
                // previous half-day by the lenient Calendar.
                calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - 2)
                calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))

                val from = sdf.format(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, 14)
                val to = sdf.format(calendar.time)

                // The id is read again at each use instead of reusing currentChannel.
                val id = preferencesRepository.getSelectedChannelId()!!

                val broadcastsResponse = broadcastsRepository.getBroadcasts(id, from, to)
                if (broadcastsResponse.status != Status.SUCCESS) {
                    hideLoading()
                    if (broadcastsResponse.code == -1) loadingEvent.postValue(true)
                    return@withContext
                }

                val currentDate = Calendar.getInstance().time

                val sdfNext = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                sdfNext.timeZone = timeZone

                val wrapper = broadcastsResponse.data!!
                // Collects broadcasts that already ended. An endsAt that cannot be parsed becomes
                // a Date made just after currentDate, so it is never before it and that broadcast
                // is kept.
                val broadcasts = wrapper.broadcasts.filter {
                    val date = try {
                        sdfNext.parse(it.endsAt)!!
                    } catch (e: Exception) {
                        Date()
                    }
                    date.before(currentDate)
                }

                if (broadcasts.isNotEmpty()) {
                    // removeAll matches by equality, so every entry equal to an ended broadcast is
                    // removed, duplicates included.
                    val mutable = wrapper.broadcasts.toMutableList()
                    mutable.removeAll(broadcasts)
                    broadcastsEvent.postValue(mutable)
                } else {
                    broadcastsEvent.postValue(wrapper.broadcasts)
                }

                val selectedChannelId = preferencesRepository.getSelectedChannelId()!!
                // A second fetch of the same channel feeds liveChannel; its failure is ignored and
                // loading still ends below.
                val liveChannelResponse = mediaRepository.getChannel(selectedChannelId)

                if (liveChannelResponse.status == Status.SUCCESS) {
                    val channel = liveChannelResponse.data!!
                    liveChannelEvent.postValue(channel)
                }
                hideLoading()
            }
        }
    }

    fun registerIntercom() {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // Tasks.await blocks this IO thread until Firebase returns the app instance id;
                // with no id, no Intercom login happens.
                val userID = Tasks.await(Firebase.analytics.appInstanceId) ?: return@withContext
                Intercom.client().loginIdentifiedUser(Registration.create().withUserId(userID))
            }
        }
    }

    /**
     * Runs on the caller's thread against the list already in broadcasts, with the same
     * millisecond UTC format and parse fallback as loadLiveData.
     */
    @SuppressLint("SimpleDateFormat")
    fun removePastBroadcasts() {
        val currentDate = Calendar.getInstance().time

        val timeZone = TimeZone.getTimeZone("UTC")
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = timeZone

        if(broadcasts.value != null) {
            val pastBroadcasts = broadcasts.value!!.filter {
                val date = try {
                    sdf.parse(it.endsAt)!!
                } catch (e: Exception) {
                    Date()
                }
                date.before(currentDate)
            }

            // Posts only when something was removed, so observers are not sent an unchanged list.
            if (pastBroadcasts.isNotEmpty()) {
                val mutable = broadcasts.value!!.toMutableList()
                mutable.removeAll(pastBroadcasts)
                broadcastsEvent.postValue(mutable)
            }
        }
    }

    /**
     * Adds the extra keys into the caller's map itself before passing it on to the base tracker.
     */
    override fun trackEvent(eventName: String, params: HashMap<String, String>) {
        if(eventName == "player_timer") {
            // Matches against channelId, the selected channel id posted through channelIdEvent.
            val channel = channels.value?.firstOrNull { it.id == channelId.value }
            val livestreamUrl = liveStream.value?.appSettings?.livestreamInfo?.url
            // Both the selected channel entry and a livestream URL must be known; otherwise
            // player_timer is sent with only the caller's params.
            if(channel != null && livestreamUrl != null) {
                params["video_type"] = "live_view"
                params["app_version"] = "5.1.35"
                params["live_stream_id"] = liveStream.value!!.id
            }
        }
        super.trackEvent(eventName, params)
    }
}
