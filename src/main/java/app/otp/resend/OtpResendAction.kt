/*
 * Runs the OTP resend countdown. On invoke it may emit a code-reset effect, logs screen entry,
 * then emits a ChildConfig effect for each countdown tick. Every element from the injected channel
 * cancels the running countdown and starts a new one, so the channel works only as a restart
 * trigger.
 */
package app.otp.resend

import analytics3.AnalyticsManager
import app.analytics.restore.DidEnterOtpScreenEvent
import app.verification.FormInput
import auth.otp2.EmptyValue
import base.BaseViewModel
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlin.time.Duration.Companion.seconds
import support.SendOtpSourceSupport

/**
 * ViewModel интента для OTP-кода с обратным отсчётом.
 */
internal class OtpResendAction(
    private val analyticsManager: AnalyticsManager,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val payload: FormInput,
    private val sendOtpSourceSupport: SendOtpSourceSupport
) : BaseViewModel() {

    override operator fun invoke() {
        // The reset is dispatched only when recoverableCards is non-null and non-empty, and before
        // the coroutine is launched.
        if (payload.data.recoverableCards.isNullOrEmpty().not()) {
            dispatchEvent(OtpResendEffect.ResetOtpCode)
        }
        // flowOn(default) covers the countdown and the mapping. onEach runs on main, where the
        // store takes its actions, and collection stays in viewModelScope.
        viewModelScope.launch {
            // byBarcode is true whenever a card number is present.
            analyticsManager.track(DidEnterOtpScreenEvent(byBarcode = payload.data.cardNumber != null))
            // isExpired is read here and again at every countdown restart, so the two answers can
            // differ.
            if (!sendOtpSourceSupport.isExpired()) {
                dispatchEvent(OtpResendEffect.NonFixedCountdown)
            }
            // Каждое событие канала перезапускает отсчёт
            channel.receiveAsFlow().onStart { emit(EmptyValue) }
                .transformLatest { emitAll(createCountdownFlow()) }
                .map { remaining ->
                    val isFinished = remaining <= ZERO
                    // A remaining value of zero or below, such as 0s or -1s, gives isFinished =
                    // true with a null time; positive values carry whole seconds.
                    OtpResendEffect.ChildConfig(
                        isFinished = isFinished,
                        time = if (!isFinished)
                            formatRemainingFor(remaining)
                        else
                            null
                    )
                }
                .flowOn(coroutineDispatchers.default)
                .onEach { dispatchEvent(it) }
                .flowOn(coroutineDispatchers.main)
                .collect()
        }
    }

    /**
     * The flow is cold, so every restart by transformLatest reads the start value again: 20
     * seconds when expired, otherwise remainingSeconds(). For a start of 3 it emits 2s, 1s, 0s and
     * -1s, the first at once and then one per second. A start below zero emits nothing.
     */
    private fun createCountdownFlow(): Flow<Duration> {
        return flow {
            val countdownSeconds: Int = sendOtpSourceSupport.isExpired().run {
                if (this) {
                    20
                } else {
                    sendOtpSourceSupport.remainingSeconds()
                }
            }
            val oneSecond = 1.seconds
            var remaining = countdownSeconds.seconds
            while (remaining >= ZERO) {
                remaining -= oneSecond
                emit(remaining)
                delay(oneSecond)
            }
        }
    }

    /**
     * Integer division truncates, so 1.9s shows as "1".
     */
    private fun formatRemainingFor(remaining: Duration): String {
        return String.format("%d", remaining.inWholeMilliseconds / 1000)
    }

    private companion object
}
