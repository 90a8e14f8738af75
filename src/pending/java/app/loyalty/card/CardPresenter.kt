package app.loyalty.card

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.loyalty.card.mapper.toEventSource
import app.loyalty.card.store.CardStore
import app.loyalty.card.store.CardStoreK
import app.state.provider.StateProvider
import d1.a
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CardStore,
) : BaseComponent(buildContext), CardRib, Connectable {

    /**
     * Invoking this binding calls dispatchInit again, so the store receives the init intent once
     * more.
     */
    private val stateBinding = U0.b { dispatchInit() }

    override val stateProvider: StateProvider
        get() = connector.fallbackCache

    override fun dispatchInit() {
        // This is the only intent the presenter sends to the store.
        store.dispatch(CardStoreK.MarkerInterface)
    }

    override fun onAttach() {
        // Both steps run on every attach. Output forwarding is bound before the binding is
        // registered with the state keeper.
        bindStateToLifecycle()
        stateKeeper.register(stateBinding)
    }

    // Maps every store state to an output event and forwards it to the connector
    private fun bindStateToLifecycle() = bindCompat(lifecycle) {
        a(store.a().map { it.toEventSource().get() }, connector.fallbackCache::emit)
    }
}
