/*
 * Returns the ValroTroFeature kept under the ValroTroFeature class key and builds one only when
 * none is stored yet, so repeated calls for the same host reuse a single instance. The feature
 * receives the dashboard store, the language support, the host's instance keeper and the MVIKotlin
 * store factory.
 */
package store2

import valrotro.ValroTroFeature
import valrotro.ItemBinding
import valrotro.PlateDashboardStore
import com.arkivanov.essenty.instancekeeper.getOrCreate
import rib.RibHost
import support.LanguageSourceSupport

object StoreFactory {
    fun create(
        buildContext: RibHost,
        executor: PlateDashboardStore,
        languageSourceSupport: LanguageSourceSupport,
        storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    ): ItemBinding = buildContext.lifecycle.getOrCreate(
        key = ValroTroFeature::class,
        factory = {
            ValroTroFeature(
                dashboardService = executor,
                languageSourceSupport = languageSourceSupport,
                instanceKeeperStore = buildContext.instanceKeeper,
                storeFactory = storeFactory,
            )
        },
    )
}
