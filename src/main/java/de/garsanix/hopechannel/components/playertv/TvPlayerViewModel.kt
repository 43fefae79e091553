/*
 * Adds a fixed video type tag and a fixed app version to every analytics event's parameters before
 * passing the event to the base view model.
 */
package de.garsanix.hopechannel.components.playertv

import de.garsanix.hopechannel.core.base.BaseViewModel
import repositories.AnalyticsRepository
import java.util.HashMap

class TvPlayerViewModel(
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(analyticsRepository) {

    override fun trackEvent(eventName: String, params: HashMap<String, String>) {
        params["video_type"] = "vod_view"
        params["app_version"] = "5.1.35"
        super.trackEvent(eventName, params)
    }
}
