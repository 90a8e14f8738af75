package app.language.bootstrap

import app.lifecycle.store.InstanceKeeperStores
import promotion.dashboard.PromotionDashboardComponent
import promotion.dashboard.PromotionDashboardExecutor
import promotion.dashboard.PromotionDashboardComponent as PromotionDashboardFeature
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LanguageSourceSupport

/**
 * Builds the promotion dashboard feature. It is stored under the PromotionDashboardComponent
 * class, not the returned feature type.
 */
object LanguageFeatureFactory {

    fun create(
        buildContext: RibHost,
        executor: PromotionDashboardExecutor,
        languageSourceSupport: LanguageSourceSupport,
        storeFactory: StoreFactory
    ): PromotionDashboardFeature {
        // Only the first call for this holder runs the builder. Later arguments are not applied.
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
