/*
 * Presents the phone-change screen: user calls become ChangePhoneNumberIntent values sent to the
 * store, and once attached, each store action is mapped to a phone command and emitted into the
 * connector's fallback cache, which is also exposed as connectorState.
 */
package loyalty.phone

import binding.toFlow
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

    override fun onAttach() {
        bindState()
    }

    override fun onConfirm() {
        store.accept(ChangePhoneNumberIntent.Submit)
    }

    override fun onDismiss() {
        store.accept(ChangePhoneNumberIntent.Back)
    }

    // Forwards the store's actions to the connector as phone commands.
    private fun bindState() = bindCompat(lifecycle) {
        // Each action is cast to PhoneChangeAction, so any other action type throws; this binding
        // is set up only from onAttach, under the presenter's lifecycle.
        store.toFlow().map { (it as PhoneChangeAction).toPhoneCommand().state } bindTo
            connector.fallbackCache::emit
    }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onPhoneChanged(phoneNumber: String) {
        store.accept(ChangePhoneNumberIntent.PhoneNumberChanged(phoneNumber))
    }

}
