/*
 * Runs the side effects of the OTP input screen by turning actions and user intents into
 * OtpMessage dispatches for the reducer, network calls and one-off effects. A typed code or one
 * taken from an SMS goes through updateCode, which keeps only digits. For exactly four digits it
 * starts lookupCard, which confirms the code, stores the card and publishes Completed. Resend
 * requests go through sendOtp, which either shows a wait banner or requests a new code and raises
 * the send count. The isLoad flags in state keep either path from starting a second request while
 * one is running.
 */
package app.selriren.otp2

import api.SelriRenRestClient
import strings.OtpStrings
import result.Result
import analytics.otp2.DidTapResendOtpCodeEvent
import analytics.otp2.ErrorEvent
import analytics3.AnalyticsManager
import app.card4.BrariRaEntityDao
import app.format2.toCardInfo
import app.card5.BrariRa
import auth.otp2.EmptyValue
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.CardReorderSupport
import support.SendOtpSourceSupport
import milania.BrariRaOtpConfirmRequest

class StoreExecutor(
    private val analyticsManager: AnalyticsManager,
    private val cardReorderSupport: CardReorderSupport,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val selriRenRestClient: SelriRenRestClient,
) : CoroutineExecutor<MelneVexTelroLioInputIntent,
        OtpAction,
        MelneVexTelroLioInputState,
        OtpMessage,
        OtpEffect>() {

    override fun executeAction(
        action: OtpAction,
    ) {
        // A Sent action copies its countdown into state, and a finished countdown also resets the
        // send count to 0, so counting toward 5 starts over.
        when (action) {
            is OtpAction.Sent -> {
                dispatch(
                    OtpMessage.Countdown(
                        time = action.time,
                        isFinished = action.isFinished,
                    ),
                )
                if (action.isFinished) dispatch(OtpMessage.SendCountUpdated(count = 0))
            }

            OtpAction.MaxSendsReached -> {
                // Sets the count straight to 5, the same value at which sendOtp records a
                // timestamp after the fifth successful send.
                dispatch(OtpMessage.SendCountUpdated(count = 5))
            }
        }
    }

    override fun executeIntent(
        intent: MelneVexTelroLioInputIntent,
    ) {
        when (intent) {
            MelneVexTelroLioInputIntent.Dismiss -> publish(OtpEffect.Close)

            is MelneVexTelroLioInputIntent.OtpCodeFilled -> {
                val state = state()
                // A code change is ignored while a confirm request is running, so typing cannot
                // start a second lookup.
                if (!state.confirmRequestState.isLoad) {
                    updateCode(
                        code = intent.code,
                        state = state,
                    )
                }
            }

            is MelneVexTelroLioInputIntent.SmsReceived -> {
                val state = state()
                if (!state.confirmRequestState.isLoad) {
                    // submitCode pulls the digits out of the SMS text and then follows the same
                    // updateCode path as a typed code.
                    submitCode(
                        smsMessage = intent.smsMessage,
                        state = state,
                    )
                }
            }

            MelneVexTelroLioInputIntent.ResendOtpCode -> {
                val state = state()
                // This guard, together with the ResendLoading dispatch that sendOtp makes before
                // launching, means repeated taps during a request are neither sent nor tracked.
                if (!state.resendOtpCodeRequestState.isLoad) {
                    analyticsManager.track(DidTapResendOtpCodeEvent())
                    sendOtp(
                        phoneNumber = state.phoneNumber,
                        sendOtpCount = state.sendOtpCount,
                        countdownTime = state.codeExpirationCountdown.time,
                    )
                }
            }
        }
    }

    companion object

    private suspend fun showSentBanner() {
        // The strings are resolved on the main dispatcher, but the banner is shown from whatever
        // context the caller runs in.
        val result = withContext(coroutineDispatchers.main) {
            val body = resourceManager.getString(resId = OtpStrings.cardAddedMessage)
            val title = resourceManager.getString(resId = OtpStrings.cardAddedTitle)
            BannerResult.Success(description = body, text = title)
        }
        messageBannerManager.show(result = result)
    }

    private fun submitCode(
        smsMessage: String,
        state: MelneVexTelroLioInputState,
    ) {
        // Keeps the first four digits found in the message, e.g. "Code 1234 for 5678" gives
        // "1234". A message with fewer than four digits gives a shorter code that is not looked up.
        val otpCode = smsMessage
            .filter { it.isDigit() }
            .take(4)
        updateCode(code = otpCode, state = state)
    }

    private fun lookupCard(
        code: String,
        phoneNumber: String,
    ) {
        scope.launch {
            // The phone number is reduced to digits, so "+1 (23) 45" becomes "12345", and those
            // same digits are used for the request, the DAO lookup and addCard.
            val phoneDigits = phoneNumber.filter { it.isDigit() }
            dispatch(OtpMessage.ConfirmLoading)
            val result = withContext(coroutineDispatchers.io) {
                selriRenRestClient.confirmTelroLio(
                    request = BrariRaOtpConfirmRequest(
                        phoneNumber = phoneDigits,
                        otpCode = code
                    )
                )
            }
            when (result) {
                is Result.Failure -> {
                    // The code is cleared and isFilled set to false before ConfirmFailed, so the
                    // same four digits can be entered again; updateCode would otherwise skip a
                    // code equal to the stored one.
                    dispatch(OtpMessage.OtpCodeUpdated(code = null, isFilled = false))
                    messageBannerManager.show(BannerResult.Failure(result.exception))
                    dispatch(OtpMessage.ConfirmFailed)
                }
                is Result.Success -> {
                    dispatch(OtpMessage.ConfirmSuccess)
                    // The mapped card's state is cast to BrariRa, and any other type throws
                    // ClassCastException inside this coroutine.
                    val cardInfo = result.value.data.toCardInfo(
                        phoneNumber = phoneDigits
                    ).state as BrariRa
                    // The card is read before the insert, because a check made after insertCard
                    // would always find it and addCard would never run for a new phone number.
                    val existingCard = brariRaEntityDao.getCardByPhone(phoneNumber = phoneDigits)
                    brariRaEntityDao.insertCard(card = cardInfo)
                    if (existingCard == null) {
                        cardReorderSupport.addCard(phoneDigits)
                    }
                    analyticsManager.track(ErrorEvent())
                    showSentBanner()
                    // Completed is published last, after the card is stored and the banner has
                    // been shown.
                    publish(OtpEffect.Completed)
                }
            }
        }
    }

    private fun sendOtp(
        phoneNumber: String,
        sendOtpCount: Int,
        countdownTime: String?,
    ) {
        // While sendOtpSourceSupport reports not expired and a countdown time exists, no request
        // is made and the banner shows the remaining time. A null countdown time lets the request
        // go through even when not expired.
        if (!sendOtpSourceSupport.isExpired() && countdownTime != null) {
            val result = BannerResult.Failure(
                message = resourceManager
                    .getString(resId = OtpStrings.resendWaitMessage, countdownTime),
            )
            messageBannerManager.show(result = result)
        } else {
            // This is dispatched before launching so that isLoad is already true when the next
            // ResendOtpCode intent reads state.
            dispatch(OtpMessage.ResendLoading)
            scope.launch {
                val result = withContext(coroutineDispatchers.io) {
                    selriRenRestClient.requestOtp(
                        request = PhoneNumberRequest(
                            phoneNumber = phoneNumber.filter { it.isDigit() },
                        ),
                    )
                }
                when (result) {
                    is Result.Failure -> {
                        // A failed resend leaves the send count unchanged.
                        messageBannerManager.show(result = BannerResult.Failure(result.exception))
                        dispatch(OtpMessage.ResendFailed)
                    }

                    is Result.Success -> {
                        // sendOtpCount is the value read when the intent arrived, so 4 becomes 5
                        // here, and that triggers updateTimestamp below.
                        val newCount = sendOtpCount + 1
                        dispatch(
                            OtpMessage.SendCountUpdated(
                                count = newCount,
                            ),
                        )
                        if (newCount == 5) {
                            sendOtpSourceSupport.updateTimestamp()
                        }
                        dispatch(OtpMessage.ResendSuccess)
                        // This is sent only after ResendSuccess, and send may suspend this
                        // coroutine until the channel has room.
                        channel.send(EmptyValue)
                    }
                }
            }
        }
    }

    private fun updateCode(
        code: String?,
        state: MelneVexTelroLioInputState,
    ) {
        val otpCode = code?.let { value ->
            value.filter { it.isDigit() }
        }

        // A code with the same digits as the stored one dispatches nothing and starts no second
        // lookup. The comparison uses the state snapshot taken when the intent arrived.
        if (state.otpCode == otpCode) return
        val isValid = isValidCode(otpCode)
        dispatch(
            OtpMessage.OtpCodeUpdated(
                code = otpCode,
                isFilled = isValid,
            ),
        )
        // Only an exactly four-digit code is looked up: "12-34" filters to "1234" and is sent,
        // while "123" is stored with isFilled false.
        if (isValid && otpCode != null) lookupCard(otpCode, state.phoneNumber)
    }

    /**
     * Null and any length other than 4 are invalid, and updateCode has already removed every
     * non-digit.
     */
    private fun isValidCode(code: String?): Boolean = code != null && code.length == 4
}
