/*
 * Settings menu component that turns user actions into store intents and republishes store output
 * to a cache. Menu state is read straight from the store and the child stack comes from the
 * router. Once the component is attached, the store's labels flow into the connector's fallback
 * cache.
 */
package bralaro

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.converters.asEventProvider
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feature.bralaro.ApiService
import feature.bralaro.BralaRoSettingsMenuState
import feature.bralaro.BralaRoIntent
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class BralaRoSettingsComponentImpl(
    buildContext: RibHost,
    routerOverlay: BralaRoSettingsRouter,
    private val connector: CacheHolder,
    private val store: ApiService,
) : BaseComponent(buildContext),
    BralaRoSettingsComponent,
    Connectable {

    override val childStack = routerOverlay.router

    override val state: Value<BralaRoSettingsMenuState> = store.asStateKeeper()

    /**
     * Other components read this component's output from the connector's fallback cache, which
     * bindStore fills.
     */
    override val connectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindStore()
    }

    private fun bindStore() =
        lifecycle.bindCompat {
            // Labels whose converted state is null are dropped, so only non-null states reach the
            // cache.
            store.labels.mapNotNull { it.asEventProvider().state } bindTo connector.fallbackCache::emit
        }

    override fun onBack() {
        store.accept(BralaRoIntent.Back)
    }

    override fun onRetry() {
        store.accept(BralaRoIntent.Retry)
    }

    override fun onClose() {
        store.accept(BralaRoIntent.Close)
    }

    override fun onDismiss() {
        store.accept(BralaRoIntent.Dismiss)
    }

}
