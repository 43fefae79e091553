package de.garsanix.hopechannel.core.network.models.responses

/**
 * The value under a language key of Ln; no field of it is read.
 */
class LangCode
