package app.selriren.phoneupdate

import app.cache.ComponentConnector
import app.cache.Connectable
import app.changephone.ChangePhoneNumberComponent
import app.changephone.ChangePhoneNumberNewIntent
import app.changephone.ChangePhoneNumberNewNavigation
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toState
import app.norvitec.mapping.toFlowValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost
import timing.ElapsedTimer

internal class PhoneUpdatePresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: ComponentConnector,
    private val store: ChangePhoneNumberComponent,
) : BaseComponent(buildContext),
    CardPhoneView,
    Connectable {

    /**
     * Exposes the store's state as a Value for the view layer.
     */
    override val state: Value<ChangePhoneNumberNewNavigation> = store.toState()

    /**
     * Read from the connector on every access; nothing is cached here.
     */
    override val connectorState: ConnectorState
        get() = connector.output

    /**
     * Store output is bound before the timer starts feeding intents into the store; both bindings
     * follow this lifecycle.
     */
    override fun onAttach() {
        bindStore()
        bindAnalyticsTimer()
    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        store.dispatchIntent(ChangePhoneNumberNewIntent.PhoneNumberEntered(phoneNumber))
    }

    override fun onBackClicked() {
        store.dispatchIntent(ChangePhoneNumberNewIntent.Submit)
    }

    override fun onSubmitClicked() {
        store.dispatchIntent(ChangePhoneNumberNewIntent.Cancel)
    }

    /**
     * Each store state is reduced to its flow value and emitted to the connector.
     */
    private fun bindStore(): Binder = bindCompat(lifecycle) {
        store.states.map { it.toFlowValue().value } bindTo connector.output::emit
    }

    /**
     * Elapsed time, measured against this lifecycle, goes back into the store as ScreenTimeUpdated
     * intents.
     */
    private fun bindAnalyticsTimer(): Binder = bindCompat(lifecycle) {
        analyticsTimer.elapsedFlow(lifecycle).map {
            ChangePhoneNumberNewIntent.ScreenTimeUpdated(it)
        } bindTo store
    }
}
