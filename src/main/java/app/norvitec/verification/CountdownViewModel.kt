/*
 * Drives the OTP resend countdown. `invoke` launches one coroutine that starts a timer right away
 * and restarts it on every value received on the channel. Each remaining duration becomes an
 * `OtpAction.Sent` event, which is dispatched on the main dispatcher. The timer's start comes from
 * `sendOtpSourceSupport`: 20 seconds when it reports expired, otherwise its remaining seconds.
 */
package app.norvitec.verification

import support.SendOtpSourceSupport
import app.selriren.otp2.OtpAction
import auth.otp2.EmptyValue
import base.BaseViewModel
import dispatchers.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class CountdownViewModel(
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : BaseViewModel() {

    private fun formatSeconds(duration: Duration): String {
        // Integer division truncates, so 1999 ms formats as "1".
        return String.format("%d", duration.inWholeMilliseconds / 1000)
    }

    // Emits the remaining time once a second until it has gone below zero.
    private fun createTimerFlow(): Flow<Duration> = flow {
        val seconds = when {
            sendOtpSourceSupport.isExpired() -> 20
            else -> sendOtpSourceSupport.remainingSeconds()
        }
        var remaining = seconds.seconds
        val step = 1.seconds
        // Tracing a 3-second start: it emits 2, 1, 0 and then -1, then stops. The first value is
        // already one step below the start.
        while (remaining >= Duration.ZERO) {
            remaining -= step
            emit(remaining)
            delay(step)
        }
    }

    override fun invoke() {
        viewModelScope.launch {
            when {
                // When not expired, `MaxSendsReached` is dispatched once, before the first timer
                // value.
                sendOtpSourceSupport.isExpired() -> {}
                else -> dispatchEvent(OtpAction.MaxSendsReached)
            }
            channel.receiveAsFlow()
                .onStart {
                    // This seed emission starts the first timer without waiting for a channel
                    // value.
                    emit(EmptyValue)
                }
                .transformLatest {
                    // `transformLatest` cancels a running timer when a new channel value arrives,
                    // so each resend restarts the countdown from the freshly read start.
                    emitAll(createTimerFlow())
                }
                .map {
                    val text = when {
                        // The values 0 and -1 both yield null text and `isFinished` true, so the
                        // final countdown step produces two finished events.
                        it > Duration.ZERO -> formatSeconds(it)

                        else -> null
                    }
                    OtpAction.Sent(isFinished = it <= Duration.ZERO, time = text)
                }
                .flowOn(coroutineDispatchers.default)
                .onEach {
                    // Because of the `flowOn` calls above and below, the mapping runs on the
                    // default dispatcher and dispatching runs on the main dispatcher.
                    dispatchEvent(it)
                }
                .flowOn(coroutineDispatchers.main)
                .collect()
        }
    }

    private companion object
}
