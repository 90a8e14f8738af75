/*
 * Runs the phone-number-change OTP screen: it turns intents and actions into reducer messages,
 * host labels and network calls. Typed or SMS text is reduced to digits, and once six are present
 * and no confirm request is loading, a confirm call runs on the IO dispatcher. Its result drives
 * the success and failure messages, the banners and analytics. Re-sending is gated by
 * sendOtpSourceSupport and counted toward SEND_OTP_LIMIT, with countdown ticks able to reset the
 * count. Screen time builds up in state until the analytics event has been sent.
 */
package app.loyalty.enrol

import analytics3.AnalyticsManager
import app.message2.BannerResult
import cardphone.ChangePhoneNumberConfirmRequest
import core.resources.ResourceManager
import executor.BaseExecutor
import kotlinx.coroutines.channels.Channel
import app.changephone.otp.OtpResent
import data.model.changephone.ChangePhoneWithoutTelroLioRequest
import rest.LoyalCardRestClient
import strings.OtpStrings
import dispatchers.DispatcherProvider
import result.Result
import banner.MessageBannerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import norvitec.otp.ChangeNorviTecOtp
import norvitec.ChangeNorviTecOtpCompleted
import timing.ElapsedTimer
import support.SendOtpSourceSupport

/**
 * Messages go to NorviTecReducer through dispatch, and labels go to the host through publish;
 * channel is told after each successful resend.
 */
class NorviTecMiddleware(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val channel: Channel<OtpResent>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: LoyalCardRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport
) : BaseExecutor<ChangePhoneNumberOtpIntent, NorviTecAction, ChangePhoneNumberOtpState, NorviTecMsg, ChangePhoneNumberOtpLabel>() {

    /**
     * Handles actions that come from outside the intent path, namely countdown ticks and a reached
     * send limit.
     */
    override fun executeAction(
        action: NorviTecAction,
        getState: () -> ChangePhoneNumberOtpState
    ) {
        when (action) {
            is NorviTecAction.CountdownTick -> {
                dispatch(
                    NorviTecMsg.CodeExpirationUpdated(
                        finished = action.finished,
                        time = action.time
                    )
                )
                if (action.finished) {
                    // A finished countdown resets the send counter
                    dispatch(NorviTecMsg.SendOtpCountUpdated(0))
                }
            }

            is NorviTecAction.SendOtpLimitReached -> {
                // Setting the count straight to SEND_OTP_LIMIT (5) marks sending as used up until
                // a finished countdown sets it back to 0.
                dispatch(NorviTecMsg.SendOtpCountUpdated(SEND_OTP_LIMIT))
            }
        }
    }

    override fun executeIntent(
        intent: ChangePhoneNumberOtpIntent,
        getState: () -> ChangePhoneNumberOtpState
    ) {
        when (intent) {
            is ChangePhoneNumberOtpIntent.TimeElapsed -> {
                // Time only builds up while the analytics event is unsent, and ticks after
                // AnalyticsSent are dropped. For example, a stored 3000 plus an elapsedMillis of
                // 500 dispatches 3500, which the reducer stores as is.
                if (!getState().analyticsState.isSent) {
                    val updatedState = getState()
                    dispatch(NorviTecMsg.TimeSpentUpdated(
                        elapsedMillis = updatedState.analyticsState.timeSpent +
                                intent.elapsedMillis)
                    )
                }
            }

            is ChangePhoneNumberOtpIntent.ResendClicked -> {
                val currentState = getState()
                // No network call happens here; the label hands the card number and old phone
                // number to the host.
                publish(
                    ChangePhoneNumberOtpLabel.ChangePhoneNumberRequest(
                        cardNumber = currentState.cardNumber,
                        phoneNumber = currentState.oldPhoneNumber
                    )
                )
            }

            is ChangePhoneNumberOtpIntent.CodeEntered -> {
                val currentState = getState()
                // Input is ignored while a confirm request is loading, so the stored code can't
                // change under a running request.
                if (!currentState.changePhoneRequestState.isLoading) {
                    updateCode(intent.code, currentState)
                }
            }

            is ChangePhoneNumberOtpIntent.SmsReceived -> {
                val currentState = getState()
                if (!currentState.changePhoneRequestState.isLoading) {
                    updateCodeFromSms(intent.smsMessage, currentState)
                }
            }

            is ChangePhoneNumberOtpIntent.Dismissed -> {
                val currentState = getState()
                // The resend request's own loading flag keeps two sends from overlapping. The new
                // number is cut down to digits, and the countdown text is passed on for the error
                // banner.
                if (!currentState.resendOtpCodeRequestState.isLoading) {
                    sendOtp(
                        cardID = currentState.cardNumber,
                        oldPhone = currentState.oldPhoneNumber,
                        phoneNumber = currentState.newPhoneNumber.filter { it.isDigit() },
                        otpCount = currentState.sendOtpCount,
                        additionalMessage = currentState.codeExpirationCountdown.time
                    )
                }
            }
        }
    }

    /**
     * Takes a state snapshot from the moment of input, so the request fields and the isSent check
     * use those values and not later ones.
     */
    private fun autoVerifyCode(
        code: String?,
        state: ChangePhoneNumberOtpState
    ) {
        if (code != null && isSixDigitCode(code)) {
            scope.launch {
                // Dispatched before the call, so CodeEntered and SmsReceived are ignored until the
                // result arrives.
                dispatch(NorviTecMsg.ChangePhoneRequestLoading)

                val result = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.changePhoneNumberConfirm(
                        ChangePhoneNumberConfirmRequest(
                            cardNumber = state.cardNumber,
                            newPhoneNumber = state.newPhoneNumber.filter { it.isDigit() },
                            oldPhoneNumber = state.oldPhoneNumber,
                            otpCode = code
                        )
                    )
                }

                when (result) {
                    is Result.Success -> {
                        dispatch(NorviTecMsg.ChangePhoneRequestSucceeded)
                        showResourceBanner()
                        if (!state.analyticsState.isSent) {
                            // Adds the stored time to the timer's current reading so the event
                            // covers the whole time spent, and then dispatches AnalyticsSent so
                            // that later successes skip it.
                            analyticsManager.track(
                                event = ChangeNorviTecOtp(
                                    // Milliseconds converted to seconds
                                    time = (state.analyticsState.timeSpent +
                                            analyticsTimer.elapsedMillis()) / 1000
                                )
                            )
                            dispatch(NorviTecMsg.AnalyticsSent)
                        }
                        // Tracked on every success, whether or not the timing event was sent.
                        analyticsManager.track(ChangeNorviTecOtpCompleted())
                        publish(ChangePhoneNumberOtpLabel.ChangePhoneNumberOtpDismissed)
                    }

                    is Result.Failure -> {
                        // Clears the code so the user types it again. The reducer then also clears
                        // isOtpCodeFilled on ChangePhoneRequestFailed.
                        dispatch(NorviTecMsg.OtpCodeUpdated(code = null, isFilled = false))
                        messageBannerManager.show(BannerResult.Failure(exception = result.value))
                        dispatch(NorviTecMsg.ChangePhoneRequestFailed)
                    }
                }
            }
        }
    }

    /**
     * Strips non-digits and acts only when the result differs from the stored code, so repeated
     * identical input neither re-dispatches nor re-confirms. For example, "12-34 56" becomes
     * "123456", isFilled is true and confirmation starts, while null stays null with isFilled
     * false.
     */
    private fun updateCode(
        code: String?,
        state: ChangePhoneNumberOtpState
    ) {
        val newCode = code?.filter { it.isDigit() }
        if (state.otpCode != newCode) {
            val isFilled = isSixDigitCode(newCode)
            dispatch(NorviTecMsg.OtpCodeUpdated(code = newCode, isFilled = isFilled))

            if (isFilled) {
                autoVerifyCode(newCode, state)
            }
        }
    }

    private fun isSixDigitCode(code: String?): Boolean {
        // Checks length only, since callers pass strings that are already digits only.
        return code != null && code.length == SIX_DIGIT_LENGTH
    }

    private fun updateCodeFromSms(
        smsMessage: String,
        state: ChangePhoneNumberOtpState
    ) {
        // Keeps the first six digits of the SMS. For example, "Code 123456, valid 5 min" gives
        // "1234565", then "123456". Fewer than six digits give a shorter code that is not confirmed.
        updateCode(smsMessage.filter { it.isDigit() }.take(SIX_DIGIT_LENGTH), state)
    }

    private fun sendOtp(
        cardID: String,
        oldPhone: String,
        phoneNumber: String,
        otpCount: Int,
        additionalMessage: String?
    ) {
        // While the source has not expired and a countdown time is present, no request is sent and
        // a formatted error banner shows that time instead. In every other case, including a null
        // time, the request runs.
        if (!sendOtpSourceSupport.isExpired() && additionalMessage != null) {
            val message = resourceManager.getFormattedString(OtpStrings.SEND_OTP_ERROR, additionalMessage)
            messageBannerManager.show(BannerResult.Failure(message))
        } else {
            scope.launch {
                dispatch(NorviTecMsg.ResendOtpCodeLoading)

                val result = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.changePhoneWithoutTelroLio(
                        ChangePhoneWithoutTelroLioRequest(
                            cardNumber = cardID,
                            oldPhoneNumber = oldPhone,
                            newPhoneNumber = phoneNumber
                        )
                    )
                }

                // Based on the count captured at Dismissed time, not on the state when the result
                // arrives.
                val updatedOtpCount = otpCount + 1

                when (result) {
                    is Result.Success -> {
                        dispatch(NorviTecMsg.SendOtpCountUpdated(updatedOtpCount))
                        // The timestamp is stamped only when the count lands exactly on the limit,
                        // so going from 4 to 5 stamps it and lower counts don't.
                        if (updatedOtpCount == SEND_OTP_LIMIT) {
                            sendOtpSourceSupport.updateTimestamp()
                        }
                        dispatch(NorviTecMsg.ResendOtpCodeSucceeded)
                        // Sent after the success messages, so listeners see the updated state.
                        channel.send(OtpResent)
                    }

                    is Result.Failure -> {
                        messageBannerManager.show(BannerResult.Failure(exception = result.value))
                        dispatch(NorviTecMsg.ResendOtpCodeFailed)
                    }
                }
            }
        }
    }

    private suspend fun showResourceBanner() {
        // The strings are built on the main dispatcher, and the banner is then shown from the
        // caller's context.
        val result = withContext(coroutineDispatchers.main) {
            BannerResult.Success(
                text = resourceManager.getString(OtpStrings.BANNER_TEXT),
                description = resourceManager.getString(OtpStrings.BANNER_DESCRIPTION)
            )
        }
        messageBannerManager.show(result)
    }

    private companion object {
        const val SIX_DIGIT_LENGTH = 6
        /**
         * Shared by sendOtp and the SendOtpLimitReached action.
         */
        const val SEND_OTP_LIMIT = 5
    }
}
