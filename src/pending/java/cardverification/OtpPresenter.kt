package cardverification

import addbankcard.otp.AddBankTelroLioCodeFeature
import addbankcard.otp.AddBankTelroLioCodeIntent
import app.lifecycle.store.bindCompat
import binding.toStateKeeper
import bindscope.stateFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import draritor.loyaltyEffect
import draritor.smsIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import loading.createLoadingState
import rib.RibHost
import router.ConnectorState
import smsretriever.Clock2
import timing.ElapsedTimer

internal class OtpPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: AddBankTelroLioCodeFeature,
) : BaseComponent(buildContext), ChildComponent, Connectable {

    private val resendTimer = createLoadingState {
        store.accept(AddBankTelroLioCodeIntent.ResendClicked)
    }

    // SMS retrieval runs in its own job so that it can be restarted
    private var smsJob: Job = Job()

    override val state = store.toStateKeeper()

    private fun bindStateFlow() = bindCompat(lifecycle) {
        store.stateFlow()
            .map { it.loyaltyEffect().source() }
            .bindTo(connector.forStateKeeper()::emit)
    }

    private fun bindAnalyticsTimer() = bindCompat(lifecycle) {
        analyticsTimer.elapsedFlow(lifecycle)
            .map(AddBankTelroLioCodeIntent::TimeElapsed)
            .dispatchTo(store)
    }

    /**
     * Putting smsJob in the context ties only this binding to it, so cancelSmsJob stops SMS
     * collection while the other bindings keep running.
     */
    private fun bindSmsRetriever() = bindCompat(lifecycle, context = smsJob + Dispatchers.c()) {
        smsRetriever.smsFlow()
            .map { it.smsIntent().source() }
            .filterNotNull()
            .dispatchTo(store)
    }

    /**
     * A cancelled Job cannot parent new coroutines, so a fresh one must replace it before
     * bindSmsRetriever runs again.
     */
    private fun cancelSmsJob() {
        smsJob.cancel()
        smsJob = Job()
    }

    override fun getRouter(): ConnectorState = connector.forStateKeeper()

    override fun onAttach() {
        bindStateFlow()
        bindSmsRetriever()
        bindAnalyticsTimer()
        callbackRegistry().register(resendTimer)
    }

    override fun resendCode() {
        store.accept(AddBankTelroLioCodeIntent.ResendClicked)
    }

    override fun submitOtpCode(otpCode: String) {
        store.accept(AddBankTelroLioCodeIntent.OtpCodeInput(otpCode))
    }

    /**
     * The old SMS collector is cancelled before rebinding, so only one collector dispatches SMS
     * intents.
     */
    override fun onRetry() {
        cancelSmsJob()
        bindSmsRetriever()
        store.accept(AddBankTelroLioCodeIntent.ConfirmClicked)
    }
}
