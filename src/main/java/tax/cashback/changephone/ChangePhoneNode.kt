/*
 * Backs the change-phone screen by turning each UI call into a store intent and relaying store
 * labels to a shared connector cache. The router's stack and the store's state are exposed as
 * observable values. The connector's fallback cache plays two roles: it is reported as the
 * connector state, and it receives the relayed labels. The relay is set up in onAttach through a
 * binding tied to the component's lifecycle, so no labels reach the cache before attach.
 */
package tax.cashback.changephone

import adapters.adaptToEvent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import com.arkivanov.decompose.value.Value
import bralaro.changephone.ChangePhoneIntent
import bralaro.changephone.ChangePhoneStore

class ChangePhoneNode internal constructor(
    buildContext: RibHost,
    routerOverlay: ChangePhoneRouter,
    private val connector: CacheHolder,
    private val store: ChangePhoneStore,
) : BaseComponent(buildContext), ChangePhoneComponent, Connectable {

    override val routerState: Value<ChildStack<*, ChangePhoneComponent.ChildConfig>> = routerOverlay.router
    override val state: Value<*> = store.asStateKeeper()

    /**
     * This is a getter evaluated on every access, so it always returns whatever the connector
     * currently holds as its fallback cache.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        createBinding()
    }

    override fun onBack() {
        store.accept(ChangePhoneIntent.SubmitPhoneNumber)
    }

    override fun onClose() {
        store.accept(ChangePhoneIntent.ClearPhoneNumber)
    }

    override fun onRetry() {
        store.accept(ChangePhoneIntent.RequestCode)
    }

    override fun openWebPage(tag: String) {
        store.accept(ChangePhoneIntent.TagSelected(tag))
    }

    override fun submitPhoneNumber(phoneNumber: String) {
        store.accept(ChangePhoneIntent.PhoneNumberEntered(phoneNumber))
    }

    /**
     * Each label is adapted to an event and its state is read. mapNotNull drops labels whose state
     * is null, and only the remaining ones are emitted into the fallback cache.
     */
    private fun createBinding(): Binder {
        return bindCompat(lifecycle = lifecycle) {
            // Store labels that map to an output are passed on to the connector
            store.labels.mapNotNull { label ->
                    label
                        .adaptToEvent()
                        .state
                } bindTo connector.fallbackCache::emit
        }
    }
}
