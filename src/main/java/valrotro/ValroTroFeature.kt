/*
 * Creates the dashboard store and restores its state from the state keeper when a saved copy
 * exists. Otherwise it starts fresh, with a cache id taken from the current time in milliseconds
 * and the language of the current locale.
 */
package valrotro

import statekeeper.register
import statekeeper.consume
import app.renderer2.StoryCacheKey
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LanguageSourceSupport

class ValroTroFeature(
    executor: PlateDashboardStore,
    languageSourceSupport: LanguageSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ValroTroStore,
    Store<ValroTroIntent, ValroTroState, ValroTroEffect> by storeFactory.create(
        name = "catalog_dashboard_store",
        initialState = stateKeeper.consume("catalog_dashboard_state", ValroTroState::class)
            ?: ValroTroState(
                stories = StoryCacheKey(
                    cacheId = System.currentTimeMillis().toString(),
                    language = languageSourceSupport.getLocale().language
                ),
                language = languageSourceSupport.getLocale().language
            ),
        bootstrapper = SimpleBootstrapper(PromotionDetailsOverviewIntent.ChildConfig),
        executorFactory = { executor },
        reducer = ValroTroReducer()
    ) {

    init {
        // Uses the same key as consume above, so the saved state is found again on restore. The
        // lambda reads state at save time, so the latest value is the one kept.
        stateKeeper.register("catalog_dashboard_state") {
            state
        }
    }
}
