/*
 * Declares a Koin module of single instances: the app's private shared preferences, the package
 * manager and four repositories, whose constructor arguments are resolved by type through get();
 * getRepositoryModule hands the module out for registration.
 */
package de.garsanix.hopechannel.repository

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import repositories.AnalyticsRepository
import repositories.PreferencesRepository

private val repositoryModule =
    module {
        single<SharedPreferences> {
            // androidContext() only works once Koin was started with an Android context.
            androidContext().getSharedPreferences("de.garsanix.hopechannel", Context.MODE_PRIVATE)
        }
        single<PackageManager> {
            androidContext().packageManager
        }
        // Both arguments resolve by type, so a WebService and a NetworkStatusMonitor must be
        // declared in some loaded module.
        single { BroadcastsRepository(get(), get()) }
        single { PreferencesRepository(get()) }
        single { MediaRepository(get(), get()) }
        single { AnalyticsRepository() }
    }

fun getRepositoryModule(): Module = repositoryModule
