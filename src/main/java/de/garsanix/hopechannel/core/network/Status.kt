/*
 * Two outcome values, read by Gson from "Success" or "Error".
 */
package de.garsanix.hopechannel.core.network

import com.google.gson.annotations.SerializedName

enum class Status {
    @SerializedName("Success")
    SUCCESS,

    @SerializedName("Error")
    ERROR
}
