/*
 * Holds loading flags shared by view models. loadingState backs loading, and loadingEvent backs
 * both loadingPull and loadingEventMutable, which lets subclasses post to it. The loading state
 * starts hidden from init, and trackEvent sends analytics off the main thread.
 */
package de.garsanix.hopechannel.core.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repositories.AnalyticsRepository
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel(
    private val analyticsRepository: AnalyticsRepository
) : ViewModel(), LifecycleObserver {

    // We should care about what we send in LiveData (DO NOT send null values)
    val loadingState = MutableLiveData<Boolean>()
    /**
     * MainActivityViewModel posts true here when a channel load fails with code -1.
     */
    val loadingEvent = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() {
            return loadingState
        }

    val loadingPull: LiveData<Boolean>
        get() = loadingEvent

    val loadingEventMutable: MutableLiveData<Boolean>
        get() = loadingEvent

    init {
        // Gives loadingState a false value, so the first loading state observers see is hidden.
        hideLoading()
    }

    protected fun hideLoading() {
        // The post is deferred to a coroutine queued on Main, so a direct post made in the
        // meantime can arrive before this false.
        viewModelScope.launch(Dispatchers.Main) {
            loadingState.postValue(false)
        }
    }

    protected fun showLoading() {
        // Posted at once, so it lands before the results a load posts after it.
        loadingState.postValue(true)
    }

    open fun trackEvent(eventName: String, params: HashMap<String, String>) {
        // Tied to viewModelScope, so the call is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                analyticsRepository.trackEvent(eventName, params)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
