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
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                showLoading()
                // Clears the error flag before each attempt so an earlier failure does not show
                // again.
                loadingEventMutable.postValue(false)
                // Asserts a stored channel exists; without one this throws before loading is
                // hidden.
                val channel = preferencesRepository.getChannel()!!
                val resource = mediaRepository.getCollections(channel)
                // On any status other than SUCCESS nothing is posted, so observers keep the last
                // list.
                if (resource.status == Status.SUCCESS) {
                    val collections = resource.data
                    featuredEvent.postValue(collections)
                }
                // Runs after both outcomes, which is what makes the fragment populate the list.
                hideLoading()
            }
        }
    }
}
