package loyalty.phone

import app.bind.toFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.elleno.toPhoneCommand
import app.changephone4.ChangePhoneNumberIntent
import app.changephone4.Component
import app.changephone4.PhoneChangeAction
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import kotlinx.coroutines.flow.map
import rib.RibHost

class PhoneInputPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: Component
) : BaseComponent(buildContext),
    PhoneInputView, Connectable {

    override val state = store.toStateKeeper()

    /**
     * Binding is set up on attach, so forwarding starts only once this component is attached.
     */
    override fun onAttach() {
        bindState()
    }

    override fun onConfirm() {
        store.dispatch(ChangePhoneNumberIntent.Back)
    }

    override fun onDismiss() {
        store.dispatch(ChangePhoneNumberIntent.Submit)
    }

    // Forwards the store's actions to the connector as phone commands.
    private fun bindState() = lifecycle.bindCompat {
        // The cast assumes every store output is a PhoneChangeAction; any other type throws
        // ClassCastException.
        bind(
            src = store.toFlow().map { (it as PhoneChangeAction).toPhoneCommand().get() },
            consumer = connector.connect()::emit
        )
    }

    /**
     * Delegates to connector.connect(), the same target the bound commands are emitted to.
     */
    override fun getSessionState(): ConnectorState {
        return connector.connect()
    }

    /**
     * Every change goes straight to the store; nothing is filtered or validated here.
     */
    override fun onPhoneChanged(phoneNumber: String) {
        store.dispatch(ChangePhoneNumberIntent.Change(phoneNumber))
    }

}
