package app.selriren.intro

import adapter2.toResult
import app.cache.ComponentConnector
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toState
import app.pincode3.PinCodeCreationComponent
import app.pincode3.PinCodeCreationIntent
import app.pincode3.PinCodeCreationNavigation
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class IntroPresenter(
    buildContext: RibHost,
    private val connector: ComponentConnector,
    private val store: PinCodeCreationComponent,
) : BaseComponent(buildContext),
    PinPadPresenter, Connectable {

    /**
     * Exposes the store's state as a Value for the view layer.
     */
    override val state: Value<PinCodeCreationNavigation> = store.toState()

    /**
     * Read from the connector on every access; nothing is cached here.
     */
    override val connectorState: ConnectorState
        get() = connector.output

    /**
     * Binding is set up on attach and scoped to this component's lifecycle.
     */
    override fun onAttach() {
        bindStateToLifecycle()
    }

    override fun onDismissClicked() {
        store.dispatchIntent(PinCodeCreationIntent.Dismiss)
    }

    override fun onPageSelected(index: Int) {
        store.dispatchIntent(PinCodeCreationIntent.PageSelected(index))
    }

    // Forwards every store state, mapped to an output event, to the connector.
    private fun bindStateToLifecycle() = bindCompat(lifecycle) {
        // Only the unwrapped value of each result reaches the connector.
        store.states.map { it.toResult().value } bindTo connector.output::emit
    }
}
