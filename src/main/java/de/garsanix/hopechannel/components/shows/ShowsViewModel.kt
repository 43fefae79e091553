/*
 * Fetches the shows of the channel id stored in preferences, sorts them by title ignoring case,
 * and hands them to observers through a SingleLiveEvent. A failed response whose code is -1 posts
 * true to the loading event, which the fragment treats as a network error.
 */
package de.garsanix.hopechannel.components.shows

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.network.Status
import de.garsanix.hopechannel.core.network.models.responses.ShowInfo
import de.garsanix.hopechannel.repository.MediaRepository
import de.garsanix.hopechannel.utils.SingleLiveEvent
import repositories.AnalyticsRepository
import repositories.PreferencesRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShowsViewModel(
    private val mediaRepository: MediaRepository,
    private val preferencesRepository: PreferencesRepository,
    analyticsRepository: AnalyticsRepository,
) : BaseViewModel(analyticsRepository) {
  /**
   * Kept private and exposed as read-only LiveData, so only this view model can post lists.
   */
  private val showsEvent = SingleLiveEvent<List<ShowInfo>>()
  val shows: LiveData<List<ShowInfo>> = showsEvent

  @SuppressLint("DefaultLocale")
  fun loadShows() {
    // Cleared before each load, at once on the main thread, so an earlier failure cannot trigger
    // error navigation again.
    loadingEventMutable.value = false
    viewModelScope.launch(Dispatchers.IO) {
      withContext(Dispatchers.IO) {
        showLoading()
        // A channel id must be stored before loading; a null id throws NullPointerException here.
        val response = mediaRepository.getShows(preferencesRepository.getChannelId()!!)
        // Loading is hidden before the status is checked, so it ends on both success and failure.
        hideLoading()
        when (response.status) {
          Status.SUCCESS -> {
            // Titles are lowercased in the default locale, so "apple" sorts before "Banana". The
            // value is posted because this runs off the main thread.
            showsEvent.postValue(response.data!!.items.sortedBy { it.title.lowercase(Locale.getDefault()) })
          }
          else -> {
            // Only code -1 signals an error; other failures leave the list unchanged.
            if (response.code != null && response.code == -1) loadingEventMutable.postValue(true)
          }
        }
      }
    }
  }
}
