/*
 * Runs the voucher redeem screen by forwarding user actions to CheckVoucherDataInputStore as
 * intents and exposing the store's state as a Value. On attach it binds two flows: values from the
 * connector's primary cache become intents for the store, and store labels are emitted into the
 * connector's fallback cache, which is also what connectorState returns.
 */
package app.voucher4

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import app.pending.store.asStore
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.result2.VoucherInputIntent
import app.result2.CheckVoucherDataInputState
import app.result2.CheckVoucherDataInputStore
import rib.RibHost

class RedeemPresenter(buildContext: RibHost, private val connector: CacheHolder, private val store: CheckVoucherDataInputStore) : BaseComponent(buildContext),
    RedeemScreen, Connectable {

    override val state: Value<CheckVoucherDataInputState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun dismiss() {
        store.accept(VoucherInputIntent.ContinueIntent)
    }

    override fun submitCode(code: String) {
        store.accept(VoucherInputIntent.CodeEnteredIntent(code))
    }

    override fun onAttach() {
        bindEffects()
        bindState()
    }

    private fun bindEffects(): Binder = bindCompat(lifecycle) {
        // Each value is cast to RedeemScreen.CodeInput and its converted state to
        // VoucherInputIntent; a value of any other type throws ClassCastException.
        connector.primaryCache().map { (it as RedeemScreen.CodeInput).asStore().state as VoucherInputIntent } bindTo store
    }

    private fun bindState(): Binder = bindCompat(lifecycle) {
        store.labels.map { it.asStore().state } bindTo connector.fallbackCache::emit
    }

    override fun confirm() {
        store.accept(VoucherInputIntent.ResetIntent)
    }

    override fun onClose() {
        store.accept(VoucherInputIntent.BackIntent)
    }
}
