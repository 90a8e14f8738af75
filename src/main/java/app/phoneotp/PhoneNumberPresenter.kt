/*
 * Drives the OTP entry screen. Each user call becomes a SolneVikOtpInputIntent sent to the store.
 * Store labels are mapped through mapStatus and pushed into the connector's fallbackCache. SMS
 * results are mapped through mapActionState and fed back to the store as intents. The SMS
 * subscription runs under the replaceable job plus the main dispatcher, so restart can cancel it
 * and subscribe again, while the label forwarding keeps running.
 */
package app.phoneotp

import action.mappers.mapActionState
import action.mappers.mapStatus
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.norvitec.LoyaltyEffect
import app.norvitec.SolneVikOtpInputIntent
import app.norvitec.ExportTarget
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost
import smsretriever.Clock2
import smsretriever.SmsResult

/**
 * Презентер экрана ввода OTP-кода: передает действия пользователя в стор,
 * пробрасывает события стора в коннектор и подставляет код из SMS.
 * */
class PhoneNumberPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val smsRetriever: Clock2,
    private val store: ExportTarget,
) : BaseComponent(
    buildContext
), PhoneOtpComponent,
    Connectable {

    /**
     * Binds the label forwarding once, then the SMS subscription, which restart may later rebind.
     */
    override fun onAttach() {
        bindSmsInput()
        bindOtpInput()
    }

    /**
     * Parent job of the SMS subscription's context; resetJob replaces it, and bindOtpInput reads
     * the current one each time it binds.
     */
    private var job: Job = Job()
    private val state = store.toStateKeeper()

    override val connectorState get() =
        connector.fallbackCache

    /**
     * Cancels the old SMS subscription and binds a new one under a fresh job, and only then sends
     * ChangeStatusClick to the store.
     */
    override fun restart() {
        resetJob()
        bindOtpInput()
        store.accept(SolneVikOtpInputIntent.ChangeStatusClick)
    }

    override fun submitOtp(otpCode: String) {
        store.accept(SolneVikOtpInputIntent.OtpCodeChanged(otpCode))
    }

    override fun getState() =
        state

    override fun resendCode() {
        store.accept(SolneVikOtpInputIntent.ResendCodeClick)
    }

    // Отменяет текущую подписку на SMS и готовит новую
    private fun resetJob() {
        // A cancelled Job cannot start new children, so it must be replaced before bindOtpInput
        // runs again.
        job.cancel()
        job = Job()
    }


    /**
     * Пробрасывает события стора, преобразованные в действия, в коннектор
     * */
    private fun bindSmsInput() = lifecycle.bindCompat {
        // Each label goes through OtpStateCollector, and the resulting state is emitted into
        // fallbackCache.
        OtpActionFlow(store.labels) bindTo connector.fallbackCache::emit
    }

    /**
     * Передает в стор код из полученных SMS; подписка живет, пока активен [job]
     * */
    private fun bindOtpInput() = bind(
        lifecycle, BinderLifecycleMode.CREATE_DESTROY, job + Dispatchers.Main.immediate,
    ) {
        // Every state that passes the collector is cast to SolneVikOtpInputIntent, and a state of
        // any other type throws ClassCastException.
        SmsCodeFlow(smsRetriever.smsResults()) bindTo { store.accept(it as SolneVikOtpInputIntent) }
    }

    class OtpActionFlow(private val upstream: Flow<Any>) :
        Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            val flowCollector = OtpStateCollector(collector)
            upstream.collect(flowCollector)
        }
    }

    class OtpStateCollector(
        private val collector: FlowCollector<Any>
    ) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Every label must be a LoyaltyEffect. Any other type throws
            // ClassCastException and ends the collection.
            val info = value as LoyaltyEffect
            val action = info.mapStatus()
            // A null mapped state throws NullPointerException here, which ends the label
            // forwarding.
            collector.emit(action.state!!)
        }
    }

    class SmsCodeFlow(private val upstream: Flow<Any>) :
        Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            val flowCollector = SmsCodeCollector(collector)
            upstream.collect(flowCollector)
        }
    }

    class SmsCodeCollector(
        private val collector: FlowCollector<Any>
    ) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A value that is not an SmsResult throws ClassCastException. Unlike the label path, a
            // null mapped state is dropped below and not forwarded.
            val info = value as SmsResult
            val action = info.mapActionState().state

            action?.let {
                collector.emit(it)
            }
        }
    }
}
