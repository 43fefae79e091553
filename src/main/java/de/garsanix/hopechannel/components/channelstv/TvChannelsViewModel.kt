/*
 * Adds no logic of its own and only passes the analytics repository to BaseViewModel.
 */
package de.garsanix.hopechannel.components.channelstv

import repositories.AnalyticsRepository
import de.garsanix.hopechannel.core.base.BaseViewModel

class TvChannelsViewModel constructor(
    analyticsRepository: AnalyticsRepository
): BaseViewModel(analyticsRepository) {

}
