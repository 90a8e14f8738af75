/*
 * Ties a phone-input store to the component lifecycle and to a cache. On attach, store labels are
 * mapped to request-result states and emitted into the connector's fallback cache, which is also
 * what connectorState reads. Each view action becomes one intent sent to the store, so any
 * navigation or validation it triggers happens in the store. State and router state are handed to
 * the view as Values without further mapping.
 */
package app.authphone

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.convert.toRequestResult
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import phoneinput.PhoneInputAction
import phoneinput.PhoneInputIntent
import phoneinput.PhoneInputStoreContract
import rib.RibHost

class AuthPhoneInputNode(
    buildContext: RibHost,
    routerOverlay: AuthPhoneInputRouter,
    private val connector: CacheHolder,
    private val store: PhoneInputStoreContract,
) : BaseComponent(buildContext), AuthPhoneInput, Connectable {

    /**
     * Without this binding, no label reaches the fallback cache; bindCompat limits the forwarding
     * to the lifecycle's active span.
     */
    override fun onAttach() {
        bindStoreToLifecycle()
    }

    // Forwards the store's labels to the connector while the lifecycle is active
    private fun bindStoreToLifecycle() = bindCompat(lifecycle) {
        // Each label is treated as a PhoneInputAction; labels whose mapped result state is null
        // are dropped rather than emitted.
        store.labels
            .mapNotNull { (it as PhoneInputAction).toRequestResult().state }
            .bindTo(connector.fallbackCache::emit)
    }

    override val state: Value<*> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override val routerState: Value<*> = routerOverlay.router

    override fun submitPhoneNumber(countryCode: String?) {
        store.accept(PhoneInputIntent.PhoneNumberChanged(countryCode))
    }

    override fun openLanguageSelection() {
        store.accept(PhoneInputIntent.ResetIntent)
    }

    override fun openWebPage(tag: String) {
        store.accept(PhoneInputIntent.OpenWebPageOverlay(tag))
    }

    override fun goBack() {
        store.accept(PhoneInputIntent.SubmitIntent)
    }

    /**
     * Sends the same ResetIntent as openLanguageSelection, so the store receives identical input
     * for both calls.
     */
    override fun onCloseOverlay() {
        store.accept(PhoneInputIntent.ResetIntent)
    }

    override fun openChangePhoneNumber() {
        store.accept(PhoneInputIntent.ContinueIntent)
    }
}
