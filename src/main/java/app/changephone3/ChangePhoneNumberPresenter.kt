package app.changephone3

import com.arkivanov.decompose.value.Value
import app.lifecycle.store.asStateKeeper as asValue
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import changephone.ChangePhoneNumberStoreApi as ChangePhoneNumberStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import mapping4.toActionSource as toOutput
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Exposes ChangePhoneRouter2's stack as the child stack and the store's labels as outputs.
 */
class ChangePhoneNumberPresenter(
    buildContext: RibHost,
    router: ChangePhoneRouter2,
    private val connector: CacheHolder,
    private val store: ChangePhoneNumberStore,
) : BaseComponent(buildContext),
    ChangePhoneRouter,
    Connectable {

    /**
     * Captured once, so getChildStack always returns this same holder.
     */
    private val routerState = router.router
    private val storeState = store.asValue()

    override fun onAttach() {
        bindLifecycle()
    }

    override fun getChildStack(): Value<*> = routerState

    // Forwards the store's labels that map to an output to the connector's channel.
    private fun bindLifecycle() = bindCompat(lifecycle) {
        // Labels whose toOutput value is null are dropped.
        store.labels
            .mapNotNull { label -> label.toOutput().state } bindTo connector.fallbackCache::emit
    }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache
}
