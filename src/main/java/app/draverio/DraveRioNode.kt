package app.draverio

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.mapping8.toStateEffect
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import loyaltycard.recovery.LoyaltyCardRecoveryStore
import rib.RibHost

class DraveRioNode(
    buildContext: RibHost,
    router: DraveRioRouter,
    private val connector: CacheHolder,
    private val store: LoyaltyCardRecoveryStore,
) : BaseComponent(buildContext), DraveRioRib, Connectable {

    override val router = router.router
    override val state = store.asStateKeeper()

    /**
     * The output is the connector's fallback cache, the same one that bindStore emits into.
     */
    override val connectorState
        get() = connector.fallbackCache

    /**
     * Store labels are bound on attach and scoped to this component's lifecycle.
     */
    override fun onAttach() {
        bindStore()
    }

    // Передаёт события стора в выход компонента, пропуская пустые значения
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels.mapNotNull { label ->
            label.toStateEffect().state
        } bindTo connector.fallbackCache::emit
    }
}
