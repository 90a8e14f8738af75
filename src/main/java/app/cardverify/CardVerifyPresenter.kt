/*
 * Drives the card-verification screen from an MVI store. User calls become store intents, and
 * store labels are turned into actions whose state goes into the connector's fallback cache. SMS
 * results and timer ticks are also fed into the store. onAttach sets up all three bindings.
 * restart cancels and rebinds only the SMS binding, then sends Dismissed to the store.
 */
package app.cardverify

import timing.ElapsedTimer
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.loyalty.enrol.ChangePhoneNumberOtpIntent
import app.loyalty.enrol.ChangePhoneNumberOtpStore
import app.otpmappers.toAction
import app.otpmappers.toIntent
import smsretriever.Clock2
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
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
) : BaseComponent(buildContext), CardVerifyContract, Connectable {

    /**
     * Replaced after each cancel, because a cancelled Job cannot parent new coroutines.
     */
    private var job: Job = Job()
    private val state: Router = store.toStateKeeper()

    /**
     * The same cache that bindState writes label states into.
     */
    override val connectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindState()
        bindSms()
        bindTimer()
    }

    override fun restart() {
        // Cancel before rebinding so the old SMS binding stops and two listeners never feed the
        // store at once.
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
        bindCompat(lifecycle) {
            // Each store label is converted to an action, and that action's state is emitted into
            // connector.fallbackCache.
            store.labels
                .map { it.toAction().state }
                .bindTo(connector.fallbackCache::emit)
        }

    private fun bindTimer() =
        bindCompat(lifecycle) {
            // Timer ticks reach the store as TimeElapsed intents and stop with the lifecycle.
            analyticsTimer.elapsedFlow(lifecycle)
                .map { ChangePhoneNumberOtpIntent.TimeElapsed(it) }
                .bindTo(store)
        }

    // Runs under the current job so the SMS listener can be restarted.
    private fun bindSms() =
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, job + Dispatchers.Main.immediate) {
            // SMS results whose mapped state is null are dropped by mapNotNull instead of reaching
            // the store.
            smsRetriever.smsResults()
                .mapNotNull { it.toIntent().state as ChangePhoneNumberOtpIntent? }
                .bindTo(store)
        }

    /**
     * Cancels the current SMS binding and installs a fresh job for the next bindSms call.
     */
    private fun cancelJob() {
        job.cancel()
        job = Job()
    }
}
