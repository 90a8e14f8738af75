package app.verification

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindStore
import app.lifecycle.store.toStateKeeper
import app.mapping14.toAction
import app.otp.resend.AuthEvent
import app.otp.resend.LoyaltyIntent
import binder.BindingHandle
import bindings.storeFlow
import app.connector.ConnectorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import loading.createLoadingState
import rib.RibHost
import router.Router
import smsretriever.Clock2
import timing.ElapsedTimer

internal class FormPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: LoyaltyIntent
) : BaseComponent(buildContext), FormView {

    private val loadingFlag = createLoadingState { store.send(AuthEvent.Cancel) }

    /**
     * Parent job for the SMS binding only. Cancelling it stops SMS collection and leaves the state
     * and timer bindings running.
     */
    private var otpJob: Job = Job()

    override val state: Router = store.toStateKeeper()

    override fun getConnectorFlow(): ConnectorState {
        return connector.getFallbackCache()
    }

    override fun onAttach() {
        bindState()
        bindSmsRetriever()
        bindTimer()
        callbackRegistry.register(loadingFlag)
    }

    override fun resendCode() {
        // The old SMS binding must stop before rebinding, or two collectors would both forward
        // received codes to the store.
        cancelOtpJob()
        bindSmsRetriever()
        store.send(AuthEvent.Close)
    }

    override fun submitOtp(otpCode: String) {
        store.send(AuthEvent.OtpCodeReceived(otpCode))
    }

    override fun load() {
        store.send(AuthEvent.Cancel)
    }

    private fun bindState(): BindingHandle {
        return bindStore(lifecycle) {
            bindFlow(
                flow = store.storeFlow().map { action ->
                    action.toAction().output
                },
                consumer = connector.getFallbackCache()::emit,
            )
        }
    }

    private fun bindTimer(): BindingHandle {
        return bindStore(lifecycle = lifecycle) {
            bindFlowToStore(
                store = store,
                flow = analyticsTimer.elapsedFlow(lifecycle).map { millis ->
                    AuthEvent.TimerTick(millis)
                },
            )
        }
    }

    private fun bindSmsRetriever(): BindingHandle {
        return bindStore(
            lifecycle = lifecycle,
            coroutineContext = otpJob + Dispatchers.IO,
        ) {
            bindFlowToStore(
                store = store,
                flow = smsRetriever.smsFlow().mapNotNull { smsResult ->
                    smsResult.toAction().intent
                },
            )
        }
    }

    private fun cancelOtpJob() {
        otpJob.cancel()
        otpJob = Job()
    }
}
