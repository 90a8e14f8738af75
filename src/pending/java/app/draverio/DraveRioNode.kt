package app.draverio

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.output.Output
import app.statemapping.toStateEffect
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

    override val router = router.routerValue
    override val state = store.toStateKeeper()

    /**
     * The output is the connector's relay, the same one that bindStore emits into.
     */
    override val output: Output
        get() = connector.outputRelay

    /**
     * Store labels are bound on attach and scoped to this component's lifecycle.
     */
    override fun onAttach() {
        bindStore()
    }

    // Передаёт события стора в выход компонента, пропуская пустые значения
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels.mapNotNull { label ->
            label.toStateEffect().getState()
        } bindTo connector.outputRelay::emit
    }
}
