/*
 * Loads the channel whose id is stored in preferences and hands it to observers through a
 * single-shot event. A failed load with code -1 instead posts true to the inherited loading event.
 * Other failures publish nothing.
 */
package de.garsanix.hopechannel.core

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import network.Resource
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.network.Status
import de.garsanix.hopechannel.core.network.models.responses.Channel
import de.garsanix.hopechannel.repository.MediaRepository
import de.garsanix.hopechannel.utils.SingleLiveEvent
import repositories.AnalyticsRepository
import repositories.PreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(
    private val mediaRepository: MediaRepository,
    private val preferencesRepository: PreferencesRepository,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(analyticsRepository) {

    //Live Data
    private val channelEvent: SingleLiveEvent<Channel> = SingleLiveEvent()

    /**
     * Read-only view of channelEvent, so only this class can post channels.
     */
    val channel: LiveData<Channel> = channelEvent

    @SuppressLint("SimpleDateFormat")
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // A null stored channel id makes the non-null assertion throw before any request
                // is made.
                val channelResource: Resource<Channel> = mediaRepository.getChannel(
                    preferencesRepository.getChannelId()!!
                )

                // postValue is needed instead of setValue because this block runs on an IO thread,
                // not the main thread.
                if (channelResource.status == Status.SUCCESS) {
                    channelEvent.postValue(channelResource.data!!)
                } else {
                    // A failure with a null code, or with any code other than -1, posts nothing,
                    // so observers see no change.
                    channelResource.code?.let {
                        if (it == -1) {
                            loadingEventMutable.postValue(true)
                        }
                    }
                }
            }
        }
    }
}
