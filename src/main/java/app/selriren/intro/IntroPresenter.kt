/*
 * Presents the intro screen by sending user actions as intents to a PinCodeCreationComponent store
 * and exposing the store's state as a Value. Store labels are bound to the connector only once
 * onAttach runs, and that binding is tied to the component's lifecycle.
 */
package app.selriren.intro

import adapter2.toResult
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.pincode3.PinCodeCreationComponent
import app.pincode3.PinCodeCreationIntent
import app.pincode3.PinCodeCreationState
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class IntroPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PinCodeCreationComponent,
) : BaseComponent(buildContext),
    PinPadPresenter, Connectable {

    /**
     * Created once during construction, so state can be observed before onAttach runs.
     */
    override val state: Value<PinCodeCreationState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindStateToLifecycle()
    }

    override fun onDismissClicked() {
        store.accept(PinCodeCreationIntent.StackChild)
    }

    /**
     * The selected page index goes into the Submit intent unchanged.
     */
    override fun onPageSelected(index: Int) {
        store.accept(PinCodeCreationIntent.Submit(index))
    }

    // Forwards every store state, mapped to an output event, to the connector.
    private fun bindStateToLifecycle() = bindCompat(lifecycle) {
        store.labels.map { it.toResult().state } bindTo connector.fallbackCache::emit
    }
}
