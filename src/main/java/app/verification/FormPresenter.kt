package app.verification

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping14.toStateSource
import app.otp.resend.AuthEvent
import app.otp.resend.LoyaltyIntent
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.arkivanov.essenty.backhandler.BackCallback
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

    private val loadingFlag = BackCallback { store.accept(AuthEvent.Cancel) }

    /**
     * Parent job for the SMS binding only. Cancelling it stops SMS collection and leaves the state
     * and timer bindings running.
     */
    private var otpJob: Job = Job()

    override val state: Router = store.toStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindState()
        bindSmsRetriever()
        bindTimer()
        backHandler.register(loadingFlag)
    }

    override fun resendCode() {
        // The old SMS binding must stop before rebinding, or two collectors would both forward
        // received codes to the store.
        cancelOtpJob()
        bindSmsRetriever()
        store.accept(AuthEvent.Close)
    }

    override fun submitOtp(otpCode: String) {
        store.accept(AuthEvent.OtpCodeReceived(otpCode))
    }

    override fun load() {
        store.accept(AuthEvent.Cancel)
    }

    private fun bindState(): Binder {
        return bindCompat(lifecycle) {
            store.labels.map { action ->
                action.toStateSource().state
            }.bindTo(connector.fallbackCache::emit)
        }
    }

    private fun bindTimer(): Binder {
        return bindCompat(lifecycle = lifecycle) {
            analyticsTimer.elapsedFlow(lifecycle).map { millis ->
                AuthEvent.TimerTick(millis)
            }.bindTo(store)
        }
    }

    private fun bindSmsRetriever(): Binder {
        return bind(
            lifecycle,
            BinderLifecycleMode.CREATE_DESTROY,
            otpJob + Dispatchers.Main.immediate,
        ) {
            smsRetriever.smsResults().mapNotNull { smsResult ->
                smsResult.toStateSource().state as AuthEvent?
            }.bindTo(store)
        }
    }

    private fun cancelOtpJob() {
        otpJob.cancel()
        otpJob = Job()
    }
}
