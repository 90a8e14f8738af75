/*
 * Turns the pin code UI callbacks into verification store intents and pushes store output to the
 * connector cache. Each UI callback sends exactly one intent to the store. onAttach starts a
 * lifecycle-bound subscription that maps store labels through ViewStateMapper and emits the
 * results into cache.fallbackCache, which connectorState also returns. Child navigation is taken
 * straight from the router's stack.
 */
package app.pincode

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.pincode2.Intent2
import app.pincode2.PinCodeVerificationFeature
import feature.mapping.view.ViewStateMapper
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router

class PinCodeNode(
    host: RibHost,
    router: PinCodeRouter,
    private val cache: CacheHolder,
    private val store: PinCodeVerificationFeature
) :
    BaseComponent(host),
    PinCodeComponent,
    Connectable {

    /**
     * Derived from the store once, when the node is constructed.
     */
    override val state: Router = store.toStateKeeper()

    /**
     * This is a getter, so each read returns the cache's current fallbackCache rather than a value
     * captured at construction.
     */
    override val connectorState: ConnectorState
        get() = cache.fallbackCache

    override val childStack: Value<ChildStack<*, PinCodeComponent.Child>> = router.stack

    override fun onAttach() {
        bindState()
    }

    override fun onBack() {
        store.accept(Intent2.Back)
    }

    override fun onLogout() {
        store.accept(Intent2.Back)
    }

    override fun onRetry() {
        store.accept(Intent2.Reset)
    }

    override fun onSubmit() {
        store.accept(Intent2.Init)
    }

    override fun onDigitEntered(index: Int) {
        store.accept(Intent2.Submit(index))
    }

    override fun onRemoveLastCode() {
        store.accept(Intent2.ShowLastDigits)
    }

    // Forwards the store's mapped outputs to the connector
    private fun bindState() =
        bindCompat(lifecycle) {
            // mapNotNull drops labels whose mapped state is null, so the cache only receives
            // non-null states.
            store.labels
                .mapNotNull { ViewStateMapper.map(it).state } bindTo cache.fallbackCache::emit
        }

}
