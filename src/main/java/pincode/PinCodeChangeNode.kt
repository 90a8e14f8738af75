/*
 * Turns the pad and toolbar keys into PIN intents on the store and, once attached, forwards each
 * label the store publishes to the connector's fallback cache, the same object connectorState
 * exposes to readers.
 */
package pincode

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import pin.PinIntent
import pin.PinState
import pin.PinStoreHolder
import rib.RibHost

/** The PIN change screen over its store: keys become intents, the store's labels its output. */
class PinCodeChangeNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PinStoreHolder,
) : BaseComponent(buildContext), PinCodeChangeView {

    override val state: Value<PinState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindCompat(lifecycle) {
            store.labels bindTo connector.fallbackCache::emit
        }
    }

    /**
     * Each key becomes one Submit with the digit as text; for example 7 becomes "7".
     */
    override fun onPinCodeInput(digit: Int) = store.accept(PinIntent.Submit(digit.toString()))

    override fun onRemoveLastCode() = store.accept(PinIntent.Refresh)

    override fun onClosePinCodeChange() = store.accept(PinIntent.Cancel)
}
