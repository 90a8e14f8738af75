/*
 * Turns intents and actions for the OTP step of a phone change into store messages, network calls
 * and one-off effects. A typed or SMS-received code is cut down to digits and stored through
 * OtpCodeChanged. Once it has six digits, a confirm request runs on the io dispatcher: success
 * shows a banner and publishes Complete, and failure clears the code. Close starts an OTP resend,
 * blocked during a wait period, that counts sends toward SEND_OTP_COUNT_LIMIT and sends OtpResent
 * on the shared channel. Helpers get the state snapshot read when the intent arrived, not the
 * state at the moment a coroutine finishes.
 */
package app.changephone.otp

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.analytics.otp.ResendOtpCodeEvent
import banner.MessageBannerManager
import app.message2.BannerResult
import cardphone.ChangePhoneNumberConfirmRequest
import executor.BaseExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.model.ChangePhoneNumberWithTelroLioRequest
import support.SendOtpSourceSupport
import result.Result
import strings.OtpStrings

class NorviTecSendOtpEffects(
    private val analyticsManager: AnalyticsManager,
    private val channel: Channel<OtpResent>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport
) : BaseExecutor<ChangePhoneNumberOtpIntent, NorviTecAction, ChangePhoneNumberOtpInputState, LoyaltyMessage, LoyaltyEffect>() {

    override fun executeIntent(intent: ChangePhoneNumberOtpIntent, getState: () -> ChangePhoneNumberOtpInputState) {
        when (intent) {
            ChangePhoneNumberOtpIntent.Retry -> {
                publish(LoyaltyEffect.Retry)
            }

            is ChangePhoneNumberOtpIntent.OtpCodeInput -> {
                val state = getState()
                // Input is ignored while a confirm request is loading, so a changed code cannot
                // start a second confirmation.
                if (!state.changePhoneRequestState.isLoad) {
                    updateCardNumber(intent.code, state)
                }
            }

            is ChangePhoneNumberOtpIntent.SmsReceived -> {
                val state = getState()
                if (!state.changePhoneRequestState.isLoad) {
                    onCardInputChanged(intent.smsMessage, state)
                }
            }

            ChangePhoneNumberOtpIntent.Close -> {
                val state = getState()
                // A resend starts only when none is in flight. The analytics event is tracked
                // before sendOtp checks the wait period, so it is recorded even when only the wait
                // banner appears.
                if (!state.resendOtpCodeRequestState.isLoad) {
                    analyticsManager.track(ResendOtpCodeEvent())
                    sendOtp(
                        cardNumber = state.cardNumber,
                        newPhoneNumber = state.newPhoneNumber.filter { it.isDigit() },
                        sendOtpCount = state.sendOtpCount,
                        timeLeft = state.codeExpirationCountdown.time
                    )
                }
            }
        }
    }

    override fun executeAction(action: NorviTecAction, getState: () -> ChangePhoneNumberOtpInputState) {
        when (action) {
            // Sets the counter straight to the limit, as though five sends had already happened.
            NorviTecAction.MaxReached -> {
                dispatch(LoyaltyMessage.SendOtpCountChanged(sendOtpCountValue = SEND_OTP_COUNT_LIMIT))
            }

            is NorviTecAction.Tick -> {
                val isExpired = action.isFinished
                dispatch(LoyaltyMessage.CodeExpirationTick(
                    isFinished = isExpired,
                    time = action.time,
                ))

                // When the countdown finishes, the send counter goes back to 0.
                if (isExpired) {
                    dispatch(LoyaltyMessage.SendOtpCountChanged(sendOtpCountValue = 0))
                }
            }
        }
    }

    /**
     * Checks only the length; callers pass digit-filtered text, so "123456" gives true, and
     * "12345" or null gives false.
     */
    private fun isSixDigits(code: String?): Boolean {
        return code != null && code.length == 6
    }

    private fun updateCardNumber(inputCode: String?, state: ChangePhoneNumberOtpInputState) {
        val oldCode = inputCode?.filter { it.isDigit() }

        // Matching the stored code, including both being null, means nothing changed: no message
        // is sent and no duplicate confirm is started. For example, "12 34 56" filters to "123456"
        // and returns here if that is already stored.
        if (state.otpCode == oldCode) {
            return
        }

        // Typed input is not trimmed, so seven digits give isFilled false and no request.
        val isCodeFilled = isSixDigits(oldCode)
        dispatch(
            LoyaltyMessage.OtpCodeChanged(
                code = oldCode,
                isFilled = isCodeFilled,
            )
        )

        if (isCodeFilled) {
            requestCardValidation(cardNumber = oldCode, state = state)
        }
    }

    private fun onCardInputChanged(inputCode: String, state: ChangePhoneNumberOtpInputState) {
        val filteredNumber = inputCode.filter { it.isDigit() }
        // Keeps the first six digits of the whole SMS text, for example "Code 482913, valid 5 min"
        // → "4829135" → "482913".
        val normalizedNumber = filteredNumber.take(6)
        updateCardNumber(normalizedNumber, state)
    }

    private fun requestCardValidation(cardNumber: String?, state: ChangePhoneNumberOtpInputState) {
        if (cardNumber != null && isSixDigits(cardNumber)) {
            scope.launch {
                dispatch(LoyaltyMessage.ChangePhoneLoading)

                // The request runs on the io dispatcher and the result is handled back in scope.
                // The card and phone numbers come from the snapshot, and the entered code is sent
                // as otpCode.
                val result = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.confirm(
                        ChangePhoneNumberConfirmRequest(
                            cardNumber = state.cardNumber,
                            newPhoneNumber = state.newPhoneNumber.filter { it.isDigit() },
                            oldPhoneNumber = state.oldPhoneNumber,
                            otpCode = cardNumber,
                        )
                    )
                }

                when (result) {
                    is Result.Failure -> {
                        val error = result.value
                        // Clearing the stored code lets the next input differ from it, so the same
                        // code can be entered again and trigger a new request.
                        dispatch(LoyaltyMessage.OtpCodeChanged(code = null, isFilled = false))
                        messageBannerManager.show(BannerResult.Failure(exception = error))
                        dispatch(LoyaltyMessage.ChangePhoneFailure)
                    }

                    is Result.Success -> {
                        // loadLoyaltyMessage suspends, so Complete is published only after the
                        // banner's show call returns.
                        dispatch(LoyaltyMessage.ChangePhoneSuccess)
                        loadLoyaltyMessage()
                        publish(LoyaltyEffect.Complete)
                    }
                }
            }
        }
    }

    private fun sendOtp(
        cardNumber: String,
        newPhoneNumber: String,
        sendOtpCount: Int,
        timeLeft: String?,
    ) {
        // The wait banner appears only when sendOtpSourceSupport reports not expired and the
        // countdown time is known; with a null timeLeft the request always goes out.
        if (!sendOtpSourceSupport.isExpired() && timeLeft != null) {
            val message = resourceManager.getFormattedString(
                OtpStrings.resendWaitMessage,
                timeLeft
            )
            messageBannerManager.show(BannerResult.Failure(
                message,
            ))
        } else {
            scope.launch {
                dispatch(LoyaltyMessage.ResendLoading)

                val result = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.requestOtp(
                        ChangePhoneNumberWithTelroLioRequest(
                            cardNumber = cardNumber,
                            phoneNumber = newPhoneNumber.filter { it.isDigit() }
                        )
                    )
                }

                when (result) {
                    is Result.Failure -> {
                        messageBannerManager.show(BannerResult.Failure(exception = result.value))
                        dispatch(LoyaltyMessage.ResendFailure)
                    }

                    is Result.Success -> {
                        // The count comes from the snapshot plus one. The timestamp is recorded
                        // only when that exactly reaches the limit (4 → 5), not for later values.
                        dispatch(LoyaltyMessage.SendOtpCountChanged(sendOtpCountValue = sendOtpCount + 1))
                        if (sendOtpCount + 1 == SEND_OTP_COUNT_LIMIT) {
                            sendOtpSourceSupport.updateTimestamp()
                        }

                        dispatch(LoyaltyMessage.ResendSuccess)
                        // send suspends until the channel accepts the value, so this coroutine
                        // waits on it.
                        channel.send(OtpResent)
                    }
                }

            }
        }
    }

    /**
     * The strings are read on the default dispatcher; the title becomes text and the message
     * becomes description.
     */
    private suspend fun fetchLoyaltyMessage() = withContext(coroutineDispatchers.default) {
        // get text from resource
        val title = resourceManager.getString(OtpStrings.phoneSavedTitle)
        val text = resourceManager.getString(OtpStrings.phoneSavedMessage)

        BannerResult.Success(
            description = text,
            text = title,
        )
    }

    private suspend fun loadLoyaltyMessage() {
        messageBannerManager.show(fetchLoyaltyMessage())
    }

    private companion object {
        /**
         * The limit is shared by MaxReached and by the resend counting in sendOtp.
         */
        const val SEND_OTP_COUNT_LIMIT = 5
    }
}
