/*
 * Sends a video timer event to the Jetstream analytics service, tagged with the device's Android
 * ID, a platform label and the given version. The event map is rebuilt on each call. The service's
 * result goes to the network status monitor, and so does any exception thrown inside the try, so
 * callers never see it.
 */
package de.garsanix.hopechannel.datasources

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings

import api.JetstreamAnalyticsService
import network.NetworkStatusMonitor

import de.garsanix.hopechannel.App

import analytics.AnalyticsDataSource

internal class JetstreamAnalyticsDS(
    private val jetStreamAnalyticsService: JetstreamAnalyticsService,
    private val handler: NetworkStatusMonitor,
    private val context: Context): AnalyticsDataSource{
    @SuppressLint("HardwareIds")
    override suspend fun videoTimerEvent(time: String, version: String, streamId: String?, videoId: String?) {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        try{
            val uid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // App.isFireTv() is checked first, so the television UI mode check applies only off
            // Fire TV; each label is lowercased, e.g. androidtv.
            val platform = if(App.isFireTv())"FireTV".lowercase()
                else if(uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) "AndroidTV".lowercase()
                else "Android".lowercase()
            val eventMap = hashMapOf("t" to time, "sid" to uid, "pl" to platform, "v" to version)
            // Optional IDs are added only when non-null, with a prefix, e.g. streamId 42 becomes
            // stream=hcpl:42.
            streamId?.let { eventMap["stream"] = "hcpl:$it" }
            videoId?.let { eventMap["vid"] = "hcpv:$it" }
            jetStreamAnalyticsService.postEvent(eventMap).also { handler.handleResult(it) }
        }catch (e: Exception){
            handler.handleError(e)
        }

    }
}
