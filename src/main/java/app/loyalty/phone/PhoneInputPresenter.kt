/*
 * Links the phone input view to a store in both directions. Each view callback sends exactly one
 * StoresIntent, and setPhoneNumber puts its argument into an ErrorMessage intent. On attach, two
 * lifecycle-scoped bindings start. The first maps store labels with toChatAction and emits them
 * into the connector's connectorState. The second takes RangeAction inputs from the connector's
 * primaryCache, converts them with toHistoryIntent and feeds them back into the store. The
 * connectorState property returns the same state the first binding emits into.
 */
package app.loyalty.phone

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.history2.StoresIntent
import app.history2.LoyaltyIntent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import converter.toChatAction
import converter.toHistoryIntent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import rib.RibHost

class PhoneInputPresenter(
    buildContext: RibHost,
    private val connector: Dispatcher,
    private val store: LoyaltyIntent,
) : BaseComponent(buildContext), PhoneInputView, Connectable {

    override val state = store.toStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.connectorState

    override fun onAttach() {
        // The output binding is started before the input binding, and both stop with the
        // lifecycle.
        bindInputState()
        bindSelectionState()
    }

    override fun showKeypad() {
        store.accept(StoresIntent.Reload)
    }

    override fun hideKeypad() {
        store.accept(StoresIntent.PageNext)
    }

    override fun submit() {
        store.accept(StoresIntent.ApplyDefaultRange)
    }

    override fun clear() {
        store.accept(StoresIntent.Clear)
    }

    override fun goBack() {
        store.accept(StoresIntent.Reset)
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        // A null phoneNumber is passed through as is inside the intent.
        store.accept(StoresIntent.ErrorMessage(phoneNumber))
    }

    // Feeds connector input, mapped to store intents, into the store.
    private fun bindSelectionState() = bindCompat(lifecycle) {
        // Other Input types are filtered out. The cast throws ClassCastException if
        // toHistoryIntent yields a state that is not a StoresIntent.
        connector.primaryCache().filterIsInstance<PhoneInputView.Input.RangeAction>().map { it.toHistoryIntent().state as StoresIntent } bindTo store
    }

    // Forwards every store state, mapped to the view output, to the connector.
    private fun bindInputState() = bindCompat(lifecycle) {
        store.labels.map { it.toChatAction().state } bindTo connector.connectorState::emit
    }
}
