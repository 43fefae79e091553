package de.garsanix.hopechannel.core.network.models.responses

import gd.c_2

/**
 * Show metadata; the timestamps are kept as raw strings, not parsed.
 */
data class ShowInfo(
    @c_2("id")
    val id: String,
    @c_2("createdAt")
    val createdAt: String,
    @c_2("updatedAt")
    val updatedAt: String,
    @c_2("publishedAt")
    val publishedAt: String,
    @c_2("title")
    val title: String,
    @c_2("abstract")
    val abstract: String,
    @c_2("language")
    val language: String,
    @c_2("images")
    val images: ShowImagesData,
)
