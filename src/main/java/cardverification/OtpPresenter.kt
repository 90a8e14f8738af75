/*
 * Connects an OTP code-entry store to its surroundings once attached. Store labels are turned into
 * states for the connector's fallback cache, and timer ticks and SMS results are turned into store
 * intents. User actions and back presses reach the store only as intents. onRetry restarts SMS
 * retrieval before asking the store to confirm.
 */
package cardverification

import addbankcard.otp.AddBankTelroLioCodeFeature
import addbankcard.otp.AddBankTelroLioCodeIntent
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import app.lifecycle.store.asStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import draritor.loyaltyEffect
import draritor.mapSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.arkivanov.essenty.backhandler.BackCallback
import rib.RibHost
import app.connector.ConnectorState
import smsretriever.Clock2
import timing.ElapsedTimer

internal class OtpPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: AddBankTelroLioCodeFeature,
) : BaseComponent(buildContext), ChildComponent, Connectable {

    /**
     * Pressing back sends the same ResendClicked intent that resendCode sends.
     */
    private val resendTimer = BackCallback {
        store.accept(AddBankTelroLioCodeIntent.ResendClicked)
    }

    // SMS retrieval runs in its own job so that it can be restarted
    private var smsJob: Job = Job()

    override val state = store.asStateKeeper()

    /**
     * Each label's effect state is emitted into the fallback cache that getRouter also returns.
     */
    private fun bindStateFlow() = bindCompat(lifecycle) {
        store.labels
            .map { it.loyaltyEffect().state }
            .bindTo(connector.fallbackCache::emit)
    }

    private fun bindAnalyticsTimer() = bindCompat(lifecycle) {
        analyticsTimer.elapsedFlow(lifecycle)
            .map(AddBankTelroLioCodeIntent::TimeElapsed)
            .bindTo(store)
    }

    /**
     * The context includes smsJob, so cancelling smsJob stops only this binding; results whose
     * mapped state is null are dropped.
     */
    private fun bindSmsRetriever() = bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, smsJob + Dispatchers.Main.immediate) {
        smsRetriever.smsResults()
            .map { it.mapSource().state as AddBankTelroLioCodeIntent? }
            .filterNotNull()
            .bindTo(store)
    }

    /**
     * A cancelled Job cannot start new coroutines, so a fresh one replaces it for the next bind.
     */
    private fun cancelSmsJob() {
        smsJob.cancel()
        smsJob = Job()
    }

    override fun getRouter(): ConnectorState = connector.fallbackCache

    override fun onAttach() {
        bindStateFlow()
        bindSmsRetriever()
        bindAnalyticsTimer()
        backHandler.register(resendTimer)
    }

    override fun resendCode() {
        store.accept(AddBankTelroLioCodeIntent.ResendClicked)
    }

    override fun submitOtpCode(otpCode: String) {
        store.accept(AddBankTelroLioCodeIntent.OtpCodeInput(otpCode))
    }

    /**
     * The old SMS binding is cancelled before a new one starts, so only the new one feeds the
     * store; then ConfirmClicked is sent.
     */
    override fun onRetry() {
        cancelSmsJob()
        bindSmsRetriever()
        store.accept(AddBankTelroLioCodeIntent.ConfirmClicked)
    }
}
