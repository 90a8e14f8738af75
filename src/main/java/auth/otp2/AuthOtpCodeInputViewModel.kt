/*
 * Runs the OTP code screen: on invoke it logs a screen-entered analytics event, sends the phone
 * number through the auth REST client, and then drives a resend countdown through dispatchEvent. A
 * successful send starts observeMessages, which restarts a per-second timer each time the injected
 * channel yields a value and maps each tick to a CodeCountdown action. A failed send shows a
 * banner and dispatches SmsReceived instead. Everything runs in one viewModelScope coroutine, so
 * the countdown lasts only as long as that scope.
 */
package auth.otp2

import analytics3.AnalyticsManager
import app.analytics.otp2.OtpScreenEnteredEvent
import app.auth3.AuthOtpCodeRequest
import app.error.AppCheckTokenException
import app.message2.BannerResult
import auth.otp.OtpPhoneNumberKey
import banner.MessageBannerManager
import base.BaseViewModel
import dispatchers.DispatcherProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import api.AuthRestClient
import result.Result
import support.SendOtpSourceSupport

class AuthOtpCodeInputViewModel(
    private val analyticsManager: AnalyticsManager,
    private val authOtpCodeInputPayload: OtpPhoneNumberKey,
    private val authRestClient: AuthRestClient,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport
) : BaseViewModel() {
    private companion object {
    }

    /**
     * Shows the whole remaining seconds: 75 s gives "75", 20 s gives "20".
     */
    private fun Duration.formatSeconds(): String {
        // Integer division truncates toward zero, so 1999 ms gives "1".
        return String.format("%d", inWholeMilliseconds / 1000)
    }

    private suspend fun sendOtp(
        phoneNumber: String
    ) {
        val result = withContext(coroutineDispatchers.io) {
            // Only digits are sent, so "+1 (23) 4-5" becomes "12345".
            val request = AuthOtpCodeRequest(
                phoneNumber = phoneNumber.filter { it.isDigit() }
            )
            authRestClient.sendOtpCode(request = request)
        }
        when (result) {
            is Result.Success -> {
                // sendOtp stays suspended here until the countdown collection ends.
                observeMessages()
            }

            is Result.Failure -> {
                val exception = result.exception
                // An AppCheckTokenException cause is shown by itself; any other failure shows the
                // outer exception.
                when(val exceptionCause = exception.cause) {
                    is AppCheckTokenException -> {
                        messageBannerManager.show(
                            result = BannerResult.Failure(
                                exception = exceptionCause
                            )
                        )
                    }
                    else -> {
                        messageBannerManager.show(
                            result = BannerResult.Failure(
                                exception = exception
                            )
                        )
                    }
                }
                // The banner is shown first, and SmsReceived follows 100 ms later.
                delay(100L)
                dispatchEvent(LoyaltyAction.SmsReceived)
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun observeMessages() {
        // ResendLimitReached is sent before the countdown only when isExpired() returns false.
        if (!sendOtpSourceSupport.isExpired()) {
            dispatchEvent(LoyaltyAction.ResendLimitReached)
        }
        // A flow from consumeAsFlow can be collected only once, so this method must not run twice
        // on the same channel.
        channel.consumeAsFlow()
            .onStart {
                // Starts the first timer without waiting for a channel value.
                emit(EmptyValue)
            }
            .transformLatest {
                // transformLatest cancels the running timer when a new value arrives, so each
                // value restarts the countdown from its start.
                emitAll(createTimerFlow())
            }
            .map {
                // A tick of zero or below marks the countdown as finished.
                LoyaltyAction.CodeCountdown(
                    isFinished = it <= Duration.ZERO,
                    time = it.formatSeconds()
                )
            }
            .flowOn(coroutineDispatchers.default)
            .onEach { action ->
                dispatchEvent(action)
            }
            .flowOn(coroutineDispatchers.main)
            .collect()
    }

    // Counts down once per second from the resend timeout.
    private fun createTimerFlow() = flow {
        // Starts from 20 seconds when isExpired() is true, and otherwise from remainingSeconds().
        val duration = if (sendOtpSourceSupport.isExpired()) {
            20
        } else {
            sendOtpSourceSupport.remainingSeconds()
        }
        val oneSecond = 1.toDuration(DurationUnit.SECONDS)
        var remainingTime = duration.toDuration(DurationUnit.SECONDS)
        // The value drops before each emit, so a 20 s start emits 19 down to 0 and then -1 before
        // the loop ends.
        while (remainingTime >= Duration.ZERO) {
            remainingTime -= oneSecond
            emit(remainingTime)
            delay(oneSecond)
        }
    }

    override fun invoke() {
        viewModelScope.launch {
            with(analyticsManager) {
                track(
                    event = OtpScreenEnteredEvent()
                )
            }
            val phoneNumber = authOtpCodeInputPayload.phoneNumber
            sendOtp(
                phoneNumber = phoneNumber
            )
        }
    }
}
