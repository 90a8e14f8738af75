/*
 * Connects an OTP input store to its surroundings: user actions become intents sent to the store,
 * store labels are converted and emitted into the connector's fallback cache, and SMS retriever
 * results are turned into intents fed back to the store. onAttach starts both bindings. resend
 * swaps the job behind the SMS binding before asking the store to resend. The screen state comes
 * straight from the store.
 */
package app.otp

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.screen.toFlow
import app.selriren.otp2.MelneVexTelroLioInputState
import app.selriren.otp2.MelneVexTelroLioInputIntent
import app.selriren.otp2.ExportTarget
import app.selriren.otp2.OtpEffect
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import smsretriever.SmsCodeRetriever
import smsretriever.SmsResult

class OtpInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val smsRetriever: SmsCodeRetriever,
    private val store: ExportTarget,
) : BaseComponent(buildContext), AboutChildComponent, Connectable {

    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * Parent job of the SMS binding's coroutines; cancelling it stops that binding without
     * touching the label binding.
     */
    private var smsJob = Job(null)

    override val state: Value<MelneVexTelroLioInputState> =
        store.asStateKeeper()

    override fun onAttach() {
        bindState()
        bindSmsRetriever()
    }

    override fun resend() {
        // Restart the SMS retriever binding with a fresh job
        smsJob.cancel()
        // A cancelled job cancels any new child at once, so the rebinding needs a fresh one.
        smsJob = Job(null)
        bindSmsRetriever()
        store.accept(MelneVexTelroLioInputIntent.ResendOtpCode)
    }

    override fun onCloseOtpCodeInput() {
        store.accept(MelneVexTelroLioInputIntent.Dismiss)
    }

    override fun submitCode(otpCode: String) {
        store.accept(MelneVexTelroLioInputIntent.OtpCodeFilled(otpCode))
    }

    private fun bindState(): Binder =
        bindCompat(lifecycle) {
            val flow = store.labels
            // Each label is cast to OtpEffect, and the state of its converted flow is pushed into
            // the fallback cache.
            flow.map { (it as OtpEffect).toFlow().state } bindTo
                connector.fallbackCache::emit
        }

    private fun bindSmsRetriever(): Binder =
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, mainContext = smsJob + Dispatchers.Main.immediate) {
            val flow = smsRetriever.smsResults()
            // Results whose converted state is null are dropped; the rest reach the store as
            // intents.
            flow.mapNotNull { (it as SmsResult).toFlow().state as MelneVexTelroLioInputIntent? } bindTo
                store
        }
}
