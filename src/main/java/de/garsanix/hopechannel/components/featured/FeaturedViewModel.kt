package de.garsanix.hopechannel.components.featured

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import repositories.AnalyticsRepository
import repositories.PreferencesRepository
import de.garsanix.hopechannel.core.base.BaseViewModel
import de.garsanix.hopechannel.core.network.Status
import de.garsanix.hopechannel.core.network.models.responses.CollectionInfo
import de.garsanix.hopechannel.repository.MediaRepository
import de.garsanix.hopechannel.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeaturedViewModel(
    private val mediaRepository: MediaRepository,
    private val preferencesRepository: PreferencesRepository,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(analyticsRepository) {

    private val featuredEvent = SingleLiveEvent<List<CollectionInfo>>()
    val featured: LiveData<List<CollectionInfo>> = featuredEvent

    fun loadFeatured() {
        // Clears the error flag before each attempt, at once on the main thread, so an earlier
        // failure does not show again when the screen comes back.
        loadingEventMutable.value = false
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                showLoading()
                // Asserts a stored channel exists; without one this throws before loading is
                // hidden.
                val channel = preferencesRepository.getChannel()!!
                val resource = mediaRepository.getCollections(channel)
                // On any status other than SUCCESS no list is posted, so observers keep the last
                // list; code -1 (no connection) raises the error flag.
                if (resource.status == Status.SUCCESS) {
                    featuredEvent.postValue(resource.data)
                } else if (resource.code == -1) loadingEventMutable.postValue(true)
                // Runs after both outcomes, which is what makes the fragment populate the list.
                hideLoading()
            }
        }
    }
}
