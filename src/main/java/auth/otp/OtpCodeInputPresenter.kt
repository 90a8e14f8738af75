/*
 * Presenter for OTP code entry that turns user input, back presses and SMS results into
 * AuthOtpStore intents. On attach it feeds store labels, mapped to state, into the connector's
 * fallback cache (also exposed as connectorState) and starts an SMS binding whose coroutines run
 * under smsRetrieverJob. A resend click cancels that job and rebinds, so the old SMS collector
 * stops before a new one starts.
 */
package auth.otp

import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.mapping.entry.asStateMapper
import app.mapping.entry.asSuccessMapper
import auth.otp2.AuthOtpIntent
import auth.otp2.AuthOtpStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import smsretriever.SmsCodeRetriever

class OtpCodeInputPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val smsRetriever: SmsCodeRetriever,
    private val store: AuthOtpStore,
) : BaseComponent(buildContext), OtpPresenter, Connectable {

    override val connectorState get() = connector.fallbackCache

    /**
     * Back presses send ResendOtpIntent to the store once this callback is registered in onAttach.
     */
    private val resendAction = BackCallback {
        store.accept(AuthOtpIntent.ResendOtpIntent)
    }

    /**
     * Parent job for the SMS binding's coroutines; it is replaced after each cancel.
     */
    private var smsRetrieverJob: Job = Job()

    override val state = store.asStateKeeper()

    override fun onAttach() {
        bindStateToStore()
        bindSmsRetriever()

        backHandler.register(resendAction)
    }

    override fun onOpenPhoneNumberInput() {
        store.accept(AuthOtpIntent.ResendOtpIntent)
    }

    override fun onResendOtpCodeClick() {
        // Cancelling before rebinding keeps two SMS collections from feeding the store at once.
        cancelSmsRetrieverJob()
        bindSmsRetriever()
        store.accept(AuthOtpIntent.DismissIntent)
    }

    override fun onOtpCodeChanged(otpCode: String) {
        store.accept(AuthOtpIntent.CodeInputIntent(otpCode))
    }

    private fun bindStateToStore() =
        lifecycle.bindCompat {
            store.labels
                .map { state -> state.asStateMapper().state } bindTo connector.fallbackCache::emit
        }

    private fun bindSmsRetriever() =
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, smsRetrieverJob + Dispatchers.Main.immediate) {
            smsRetriever.smsResults()
                .mapNotNull { smsResult -> smsResult.asSuccessMapper().state as AuthOtpIntent? } bindTo store
        }

    // Cancels the running SMS binding and prepares a fresh job for the next one.
    private fun cancelSmsRetrieverJob() {
        smsRetrieverJob.cancel()
        // A cancelled parent job cancels any child started under it at once, so the next bind
        // needs a fresh job.
        smsRetrieverJob = Job()
    }
}
