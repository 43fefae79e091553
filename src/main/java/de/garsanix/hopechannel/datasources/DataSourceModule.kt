/*
 * Koin module binding JetstreamAnalyticsDS as a named singleton AnalyticsDataSource, with its
 * three constructor arguments resolved by get().
 */
package de.garsanix.hopechannel.datasources

import analytics.AnalyticsDataSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val datasourceModule = module {
    single<AnalyticsDataSource>(named("JETSTREAM_ANALYTICS")){
        JetstreamAnalyticsDS(get(), get(), get())
    }
}
