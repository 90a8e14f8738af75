/*
 * Component that exposes state adapted from the store and feeds the store's labels into the
 * connector's fallback cache. The state adapter is created once at construction. The label binding
 * is set up on attach through a binder given the component lifecycle, and back presses go to the
 * store as a callback intent.
 */
package app.promotion.di

import app.cache.CacheHolder
import app.cache.Connectable
import app.catalog.state.Callback
import app.catalog.state.Reporter
import app.catalog.state.ServiceApi
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import feature.mapping.toState
import rib.RibHost

class OnboardingView(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ServiceApi
) : BaseComponent(buildContext),
    PromotionComponent,
    Connectable {

    // Состояние компонента, построенное из стора
    private val storeState = StoreStateAdapter.toStateKeeper(store)

    override fun getState() = storeState

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Bind lifecycle binder между сторой и коннектором

    private fun bindLifecycle() = LifecycleStoreBinder.bindCompat(lifecycle) {
        val flow = store.labels
        // Each label is cast to Reporter and mapped through toState, and only its state part goes
        // on to the fallback cache that connectorState also returns.
        val result = flow.map { value ->
            (value as Reporter).toState().state
        }
        result bindTo connector.fallbackCache::emit
    }

    override fun onAttach() {
        bindLifecycle()
    }

    override fun onBackPressed() {
        // The store receives the shared CallbackImpl instance as its intent for every back press.
        store.accept(Callback.CallbackImpl.INSTANCE)
    }
}
