package auth.otp

import app.binding.asFlow
import app.cache.Connectable
import app.cache.Connector
import app.component2.BaseComponent
import app.lifecycle.store.adapted
import app.lifecycle.store.bindCompat
import app.loading.loadingState
import app.mapping.entry.asStateMapper
import app.mapping.entry.asSuccessMapper
import auth.otp2.AuthOtpIntent
import auth.otp2.AuthOtpStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import smsretriever.SmsRetriever

class OtpCodeInputPresenter(
    buildContext: RibHost,
    private val connector: Connector,
    private val smsRetriever: SmsRetriever,
    private val store: AuthOtpStore,
) : BaseComponent(buildContext), OtpPresenter, Connectable {

    /**
     * Reads the same cache that bindStateToStore fills from store states.
     */
    override val connectorState get() = connector.fallbackCache

    private val resendAction = loadingState {
        store.dispatch(AuthOtpIntent.ResendOtpIntent)
    }

    /**
     * A cancelled Job cannot run new work, so a fresh one replaces it after each cancel.
     */
    private var smsRetrieverJob: Job = Job()

    override val state = store.adapted()

    override fun onAttach() {
        bindStateToStore()
        bindSmsRetriever()

        stateKeeper.register(resendAction)
    }

    override fun onResendClick() {
        store.dispatch(AuthOtpIntent.ResendOtpIntent)
    }

    override fun onDismiss() {
        // The old SMS collection is stopped before a new one starts, so two never feed the store
        // together.
        cancelSmsRetrieverJob()
        bindSmsRetriever()
        store.dispatch(AuthOtpIntent.DismissIntent)
    }

    override fun onCodeEntered(otpCode: String) {
        store.dispatch(AuthOtpIntent.CodeInputIntent(otpCode = otpCode))
    }

    private fun bindStateToStore() =
        lifecycle.bindCompat {
            bind(
                store.asFlow()
                    .map { state -> state.asStateMapper().map() },
                connector.fallbackCache::emit
            )
        }

    private fun bindSmsRetriever() =
        lifecycle.bindCompat(context = smsRetrieverJob + Dispatchers.IO) {
            bind(
                smsRetriever.observe()
                    .mapNotNull { smsResult -> smsResult.asSuccessMapper().map() },
                store
            )
        }

    // Cancels the running SMS binding and prepares a fresh job for the next one.
    private fun cancelSmsRetrieverJob() {
        smsRetrieverJob.cancel()
        smsRetrieverJob = Job()
    }
}
