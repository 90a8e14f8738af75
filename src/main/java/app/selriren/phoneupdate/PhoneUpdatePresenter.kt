/*
 * Drives the phone number change screen by turning view callbacks into intents for a
 * ChangePhoneNumberComponent store. On attach it binds two streams to the lifecycle. Store labels,
 * each mapped to a state, are emitted to the connector's fallback cache. Elapsed screen time from
 * the timer is fed back into the store as ScreenTimeUpdated intents.
 */
package app.selriren.phoneupdate

import app.cache.CacheHolder
import app.cache.Connectable
import app.changephone.ChangePhoneNumberComponent
import app.changephone.ChangePhoneNumberNewIntent
import app.changephone.ChangePhoneNumberNewState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.norvitec.mapping.toStateSource
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost
import timing.ElapsedTimer

internal class PhoneUpdatePresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: ChangePhoneNumberComponent,
) : BaseComponent(buildContext),
    CardPhoneView,
    Connectable {

    override val state: Value<ChangePhoneNumberNewState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Both binders are created against lifecycle, so neither stream runs before attach.
     */
    override fun onAttach() {
        bindStore()
        bindAnalyticsTimer()
    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        store.accept(ChangePhoneNumberNewIntent.PhoneNumberEntered(phoneNumber))
    }

    override fun onBackClicked() {
        store.accept(ChangePhoneNumberNewIntent.Submit)
    }

    override fun onSubmitClicked() {
        store.accept(ChangePhoneNumberNewIntent.Cancel)
    }

    private fun bindStore(): Binder = bindCompat(lifecycle) {
        store.labels.map { it.toStateSource().state } bindTo connector.fallbackCache::emit
    }

    /**
     * The timer's flow is scoped to lifecycle, and each elapsed value becomes one
     * ScreenTimeUpdated intent.
     */
    private fun bindAnalyticsTimer(): Binder = bindCompat(lifecycle) {
        analyticsTimer.elapsedFlow(lifecycle).map {
            ChangePhoneNumberNewIntent.ScreenTimeUpdated(it)
        } bindTo store
    }
}
