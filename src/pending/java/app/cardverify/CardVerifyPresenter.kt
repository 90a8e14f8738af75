package app.cardverify

import timing.ElapsedTimer
import app.lifecycle.store.bindCompat
import app.binding.toStateKeeper
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.container.BindingContainer
import app.loyalty.enrol.ChangePhoneNumberOtpIntent
import app.loyalty.enrol.ChangePhoneNumberOtpStore
import app.otpmappers.toAction
import app.otpmappers.toIntent
import smsretriever.Clock2
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router

class CardVerifyPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: ChangePhoneNumberOtpStore,
) : BaseComponent<CardVerifyContract.Action, CacheHolder>(buildContext), CardVerifyContract, Connectable {

    /**
     * This is replaced instead of reused, because a cancelled Job cannot start new children.
     */
    private var job: Job = Job()
    private val state: Router = store.toStateKeeper()

    override fun getBindingContainer(): BindingContainer {
        return connector.getFallbackCache()
    }

    override fun onAttach() {
        bindState()
        bindSms()
        bindTimer()
    }

    override fun restart() {
        // Cancel the old SMS collection before rebinding, so two listeners never feed the store.
        cancelJob()
        bindSms()
        store.accept(ChangePhoneNumberOtpIntent.Dismissed)
    }

    override fun submitOtp(otpCode: String) {
        store.accept(ChangePhoneNumberOtpIntent.CodeEntered(code = otpCode))
    }

    override fun getState(): Router {
        return state
    }

    override fun resendCode() {
        store.accept(ChangePhoneNumberOtpIntent.ResendClicked)
    }

    private fun bindState() =
        bindCompat(getLifecycle()) {
            store.states
                .map { it.toAction().get() }
                .bindTo(connector.getFallbackCache()::emit)
        }

    private fun bindTimer() =
        bindCompat(getLifecycle()) {
            // Timer ticks reach the store as TimerTicked intents and stop with the lifecycle.
            analyticsTimer.elapsedFlow(getLifecycle())
                .map { ChangePhoneNumberOtpIntent.TimerTicked(it) }
                .bindTo(store)
        }

    // Runs under the current job so the SMS listener can be restarted.
    private fun bindSms() =
        bindCompat(getLifecycle(), mainContext = job + Dispatchers.Main) {
            smsRetriever.flow()
                .mapNotNull { it.toIntent().get() }
                .bindTo(store)
        }

    /**
     * After this the new job has no collectors, so bindSms must run again to hear SMS.
     */
    private fun cancelJob() {
        job.cancel()
        job = Job()
    }
}
