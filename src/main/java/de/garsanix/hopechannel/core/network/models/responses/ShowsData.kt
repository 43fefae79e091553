package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Response page of shows; count is read separately from items, so it need not equal items.size.
 */
data class ShowsData(
    @c_2("items")
    val items: List<ShowInfo>,
    @c_2("count")
    val count: Int
)
