/*
 * Runs the resend-code countdown: invoking it logs an analytics event, may dispatch an activation
 * intent, then turns a per-second timer into ChildConfig intents. The timer restarts on start and
 * on each channel value, since transformLatest cancels the running one. Timing and text formatting
 * run on the default dispatcher and dispatchEvent on main; each invoke call launches its own
 * collection.
 */
package app.loyalty

import analytics3.AnalyticsManager
import app.analytics.otp3.DidEnterOtpScreenEvent
import app.otp3.CardPhoneData
import base.BaseViewModel
import auth.otp2.EmptyValue
import dispatchers.DispatcherProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import support.SendOtpSourceSupport

internal class ResendCodeViewModel(
    private val analyticsManager: AnalyticsManager,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val payload: CardPhoneData,
    private val sendOtpSourceSupport: SendOtpSourceSupport
) : BaseViewModel() {

    override fun invoke() {
        viewModelScope.launch {
            // Sent once per invoke call, before any intent is dispatched.
            analyticsManager.track(DidEnterOtpScreenEvent(payload.enabled))

            if (!sendOtpSourceSupport.isExpired()) {
                // While the code send limit runs, the executor is told so before the countdown
                // starts.
                dispatchEvent(PromotionDetailsOverviewIntent.ActivateCard)
            }

            // Every value sent to the channel (and the initial start) restarts the countdown.
            val childConfigFlow = channel
                .receiveAsFlow()
                .onStart { emit(EmptyValue) }
                .transformLatest { emitAll(createTimerFlow()) }
                .map { time ->
                    val isFinished = time <= Duration.ZERO

                    // For example 3s gives "3", while both 0s and -1s count as finished and show
                    // empty text.
                    val timeText = if (isFinished) {
                        ""
                    } else {
                        formatTimeText(time)
                    }
                    PromotionDetailsOverviewIntent.ChildConfig(isFinished, timeText)
                }
                .flowOn(coroutineDispatchers.default)
                .onEach { event -> dispatchEvent(event) }
                .flowOn(coroutineDispatchers.main)

            // collect() with no action just drives the flow; it suspends until the scope is
            // cancelled or the channel is closed.
            childConfigFlow.collect()
        }
    }

    // Emits the remaining time once per second until it drops below zero.
    private fun createTimerFlow(): Flow<Duration> =
        flow {
            val delay = 1.seconds
            // Once the limit has expired, a fixed 20 seconds is used; otherwise its remaining seconds.
            val startingTime =
                if (sendOtpSourceSupport.isExpired()) {
                    20.seconds
                } else {
                    sendOtpSourceSupport.remainingSeconds().seconds
                }

            // Starting at 3s, the loop emits 2s, 1s, 0s and -1s, one second apart, with the first
            // value sent at once.
            var remaining = startingTime
            while (remaining >= Duration.ZERO) {
                remaining -= delay
                emit(remaining)
                delay(delay)
            }
        }

    private fun formatTimeText(time: Duration): String {
        // inWholeSeconds truncates toward zero, so 2.9s gives "2".
        val seconds = time.inWholeSeconds
        return "%d".format(seconds)
    }

    private companion object
}
