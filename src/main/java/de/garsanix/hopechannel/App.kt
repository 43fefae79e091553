package de.garsanix.hopechannel

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import de.garsanix.hopechannel.components.getScreenModule
import de.garsanix.hopechannel.core.network.networkModule
import de.garsanix.hopechannel.datasources.datasourceModule
import de.garsanix.hopechannel.repository.getRepositoryModule
import io.intercom.android.sdk.Intercom
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts Koin with the app's modules and the services whose settings are given: Intercom takes
 * its API key and app id from the manifest's meta-data "intercom_api_key" and "intercom_app_id",
 * Firebase its options from the google-services resources.
 */
class App : Application(), androidx.work.Configuration.Provider {

    // WorkManager starts on first use with this configuration (the build has no manifest merger
    // to add its start-up provider).
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // instance is set before anything else: the companion helpers read it, and
        // isServicesEnabled calls them later in this method.
        instance = this
        // A test process may create the Application more than once.
        stopKoin()
        startKoin {
            androidContext(this@App)
            fragmentFactory()
            modules(getScreenModule(), getRepositoryModule(), datasourceModule, networkModule)
        }
        FirebaseApp.initializeApp(this)
        // The two !! cannot fail here, since isServicesEnabled has just checked that both settings
        // are non-null.
        if (isServicesEnabled()) Intercom.initialize(this, setting("intercom_api_key")!!, setting("intercom_app_id")!!)
    }

    /**
     * Reads the manifest meta-data on each call. It gives null when the application has no
     * meta-data at all, as well as when the key is absent.
     */
    private fun setting(name: String): String? =
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString(name)

    companion object {
        // Any companion helper except isFireOs and sdkVersion throws
        // UninitializedPropertyAccessException if called before onCreate has run.
        private lateinit var instance: App

        fun isTv(): Boolean =
            (instance.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                Configuration.UI_MODE_TYPE_TELEVISION

        fun isFireOs(): Boolean = Build.MANUFACTURER.equals("Amazon", ignoreCase = true)

        fun isFireTv(): Boolean = instance.packageManager.hasSystemFeature("amazon.hardware.fire_tv")

        fun sdkVersion(): Int = Build.VERSION.SDK_INT

        // Play's in-app updates need Google Play services, which Fire OS does not have.
        fun isUpdateCheckEnabled(): Boolean = !isFireOs() &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(instance) == ConnectionResult.SUCCESS

        // Intercom starts only where the update check is possible and both settings are present.
        fun isServicesEnabled(): Boolean = isUpdateCheckEnabled() &&
            instance.setting("intercom_api_key") != null && instance.setting("intercom_app_id") != null
    }
}
