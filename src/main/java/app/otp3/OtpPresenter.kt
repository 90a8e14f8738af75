/*
 * Connects an OTP store to the screen lifecycle, back handling, SMS results and elapsed-time
 * ticks, and turns user input into store intents. On attach, store labels are mapped into the
 * connector's fallback cache, and SMS results and timer ticks are fed into the store. A back
 * callback is then registered that sends a close intent. The SMS binding runs under a replaceable
 * Job, so a resend can drop in-flight results before it starts listening again.
 */
package app.otp3

import app.loyalty.AddNorviTecOtpIntent
import app.loyalty.OtpStore
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.asStateKeeper
import app.loyalty.AddNorviTecOtpState
import app.loyalty.OtpStoreEvent
import app.mapping.flow.asResponseMapper
import app.mapping.flow.asStatusMapper
import timing.ElapsedTimer
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.decompose.value.Value
import app.connector.ConnectorState
import rib.RibHost
import smsretriever.Clock2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class OtpPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: OtpStore
) : BaseComponent(buildContext), OtpContract, Connectable {

    /** Sends CloseIntent to the store when invoked */
    private val timeoutTimer = BackCallback {
        store.accept(AddNorviTecOtpIntent.CloseIntent)
    }

    /**
     * Parent job for the SMS binding. It is replaced after each cancel because a cancelled Job
     * cannot start new children.
     */
    private var smsJob: Job = Job()

    private fun bindStates(): Binder {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            // Each label is assumed to be an OtpStoreEvent, and its mapped status state is emitted
            // into the fallback cache.
            store.labels.map {
                (it as OtpStoreEvent).asStatusMapper().state
            }.bindTo(connector.fallbackCache::emit)
        }
    }

    private fun bindAnalytics(): Binder {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            analyticsTimer.elapsedFlow(lifecycle).map {
                AddNorviTecOtpIntent.ElapsedTimeIntent(it)
            } bindTo store
        }
    }

    /** Runs in smsJob, so it can be cancelled and started again */
    private fun bindSmsInput(): Binder {
        return bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, smsJob + Dispatchers.Main.immediate) {
            smsRetriever.smsResults().mapNotNull {
                // SMS results whose mapped state is null are dropped. The others are cast to an
                // intent and sent to the store.
                it.asResponseMapper().state as AddNorviTecOtpIntent?
            } bindTo store
        }
    }

    /**
     * Cancelling stops the current SMS binding. A fresh Job is needed because bindSmsInput uses
     * smsJob as part of its coroutine context.
     */
    private fun cancelSmsJob() {
        smsJob.cancel()
        smsJob = Job()
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * The state value is taken from the store once, when the presenter is built.
     */
    override val state: Value<AddNorviTecOtpState> = store.asStateKeeper()

    /** On go back */
    override fun onNavigationBackPressed() {
        store.accept(AddNorviTecOtpIntent.CloseIntent)
    }

    override fun onAttach() {
        bindStates()
        bindSmsInput()
        bindAnalytics()

        backHandler.register(timeoutTimer)
    }

    override fun onResendClicked() {
        cancelSmsJob() // will cancel the running job to prevent sending any result to the Store
        bindSmsInput() // will start a new job again
        store.accept(AddNorviTecOtpIntent.ResendCodeIntent)
    }

    override fun onOtpChanged(otpCode: String) {
        store.accept(AddNorviTecOtpIntent.OtpCodeInputIntent(otpCode))
    }
}
