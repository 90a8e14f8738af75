/*
 * Gets or creates the PromotionDashboardComponent in the RibHost's instance keeper, building it
 * from the executor, language source support and store factory, plus the host's state keeper.
 */
package app.language.bootstrap

import app.lifecycle.store.InstanceKeeperStores
import promotion.dashboard.PromotionDashboardComponent
import promotion.dashboard.PromotionDashboardExecutor
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LanguageSourceSupport

/**
 * Builds the promotion dashboard feature. It is stored under the PromotionDashboardComponent
 * class, which is also the type it returns.
 */
object LanguageFeatureFactory {

    fun create(
        buildContext: RibHost,
        executor: PromotionDashboardExecutor,
        languageSourceSupport: LanguageSourceSupport,
        storeFactory: StoreFactory
    ): PromotionDashboardComponent {
        // Keyed by class only, so the arguments passed on a later call are used only if the lambda
        // runs.
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.instanceKeeper,
            key = PromotionDashboardComponent::class
        ) {
            PromotionDashboardComponent(
                executor = executor,
                languageSourceSupport = languageSourceSupport,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
