/*
 * Feeds user actions, elapsed-time ticks and SMS results into the store as intents, and publishes
 * store labels to the connector's fallback cache. On attach it starts three bindings tied to the
 * component lifecycle. The SMS binding also runs under a replaceable job, so reset can restart it
 * without touching the others. Resend sends a SubmitClick intent, and reset sends CloseClick after
 * restarting SMS listening.
 */
package app.factory4

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.norvitec.verification.CardCreateOtpCodeInputIntent
import app.norvitec.verification.CardCreateOtpCodeInputComponent
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.Dispatchers
import app.connector.ConnectorState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import smsretriever.Clock2
import timing.ElapsedTimer
import router.Router
import wallet.mapper.asWalletItem
import wallet.mapper.asWalletStatusItem

public class OtpVerificationPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: CardCreateOtpCodeInputComponent,
) : BaseComponent(buildContext), OtpVerificationContract, Connectable {

    /**
     * A cancelled Job cannot start new children, so cancelJob swaps in a fresh one.
     */
    private var job: Job = Job()

    public override val state: Router = store.toStateKeeper()

    public override val connectorState: ConnectorState
        get() = connector.fallbackCache

    public override fun onAttach() {
        bindStateFlow()
        bindSmsFlow()
        bindAnalyticsFlow()
    }

    public override fun resend() {
        store.accept(CardCreateOtpCodeInputIntent.SubmitClick)
    }

    /**
     * The old SMS binding is cancelled before a new one starts, so two listeners do not feed the
     * store at once.
     */
    public override fun reset() {
        cancelJob()
        bindSmsFlow()
        store.accept(CardCreateOtpCodeInputIntent.CloseClick)
    }

    public override fun submitCode(otpCode: String) {
        store.accept(CardCreateOtpCodeInputIntent.OtpCodeChanged(otpCode))
    }

    /**
     * Each label goes through asWalletStatusItem, and its state is emitted into fallbackCache, the
     * same object connectorState exposes.
     */
    private fun bindStateFlow() = bindCompat(lifecycle) {
        store.labels
            .map { state -> state.asWalletStatusItem().state }
            .let { flow ->
                flow bindTo connector.fallbackCache::emit
            }
    }

    private fun bindAnalyticsFlow() = bindCompat(lifecycle) {
        analyticsTimer.elapsedFlow(lifecycle)
            .map(CardCreateOtpCodeInputIntent::TimeUpdated)
            .let { flow ->
                flow bindTo store
            }
    }

    // Runs inside [job] so that reset() can cancel and restart the SMS listening.
    private fun bindSmsFlow() = bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, mainContext = job + Dispatchers.Main.immediate) {
        // mapNotNull drops results whose mapped state is null, so only those that map to an intent
        // reach the store.
        smsRetriever.smsResults()
            .mapNotNull { value -> value.asWalletItem().state as CardCreateOtpCodeInputIntent? }
            .let { flow ->
                flow bindTo store
            }
    }

    private fun cancelJob() {
        job.cancel()
        job = Job()
    }
}
