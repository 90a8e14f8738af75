/*
 * Exposes the change-phone router's child stack and forwards store events outward. getChildStack
 * returns the router's stack value. From onAttach, the store's labels are converted through
 * toActionSource and their non-null states are emitted into the connector's fallback cache, under
 * a binding tied to the component lifecycle.
 */
package app.changephone3

import com.arkivanov.decompose.value.Value
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import changephone.ChangePhoneNumberStoreApi
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import mapping4.toActionSource
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class ChangePhoneNumberPresenter(
    buildContext: RibHost,
    router: ChangePhoneRouter2,
    private val connector: CacheHolder,
    private val store: ChangePhoneNumberStoreApi,
) : BaseComponent(buildContext),
    ChangePhoneRouter,
    Connectable {

    /**
     * Read once at construction, so getChildStack returns the same value on every call.
     */
    private val routerState = router.router
    private val storeState = store.asStateKeeper()

    override fun onAttach() {
        bindLifecycle()
    }

    override fun getChildStack(): Value<*> = routerState

    // Forwards the store's labels that map to an output to the connector's channel.
    private fun bindLifecycle() = bindCompat(lifecycle) {
        // Labels whose toActionSource value is null are dropped.
        store.labels
            .mapNotNull { label -> label.toActionSource().state } bindTo connector.fallbackCache::emit
    }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache
}
