package app.loyalty.phone

import app.binding.stateFlow
import app.cache.Connectable
import app.cache.MviDuplexConnector
import app.component2.BaseComponent
import app.history2.PhoneIntent
import app.history2.PhoneStore
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.router.Router
import converter.toStoreIntent
import converter.toViewOutput
import kotlinx.coroutines.flow.map
import rib.BuildContext

class PhoneInputPresenter(
    buildContext: BuildContext,
    private val connector: MviDuplexConnector,
    private val store: PhoneStore,
) : BaseComponent(buildContext), PhoneInputView, Connectable {

    override val state = store.toStateKeeper()

    /**
     * Read from the connector on every access rather than cached.
     */
    override val router: Router
        get() = connector.connectorState

    /**
     * Both bindings are scoped to lifecycle, so nothing flows between store and connector until
     * attach.
     */
    override fun onAttach() {
        bindInputState()
        bindSelectionState()
    }

    override fun showKeypad() {
        store.dispatch(PhoneIntent.ShowKeypad)
    }

    override fun hideKeypad() {
        store.dispatch(PhoneIntent.HideKeypad)
    }

    override fun submit() {
        store.dispatch(PhoneIntent.Submit)
    }

    override fun clear() {
        store.dispatch(PhoneIntent.Clear)
    }

    override fun goBack() {
        store.dispatch(PhoneIntent.GoBack)
    }

    /**
     * The number is dispatched as given, with no formatting or validation here.
     */
    override fun setPhoneNumber(phoneNumber: String) {
        store.dispatch(PhoneIntent.SetPhoneNumber(phoneNumber))
    }

    // Feeds connector input, mapped to store intents, into the store.
    private fun bindSelectionState() = bindCompat(lifecycle) {
        // This is the inbound half of the duplex connector. Store state goes back out through
        // bindInputState.
        bindStore(connector.primaryCache().map { it.toStoreIntent().value }, store)
    }

    // Forwards every store state, mapped to the view output, to the connector.
    private fun bindInputState() = bindCompat(lifecycle) {
        bind(store.stateFlow.map { it.toViewOutput().value }, connector.connectorState::emit)
    }
}
