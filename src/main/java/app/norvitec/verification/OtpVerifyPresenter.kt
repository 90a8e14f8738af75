/*
 * An MVIKotlin executor that turns screen intents and store actions into OtpMessage updates for
 * the reducer and news for the view. Typed or SMS text is reduced to digits, and six digits start
 * requestOtp, which calls sendOtp on the IO dispatcher and publishes PhoneNumberEntered on
 * success. CloseClick runs verifyCode, which calls verifyOtp unless a cooldown is active, counts
 * valid results and signals the shared channel. Loading flags held in store state stop a second
 * request of either kind while one is in flight.
 */
package app.norvitec.verification

import analytics3.AnalyticsManager
import banner.MessageBannerManager
import cardcreate.CardCreateOtpConfirmRequest
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import analytics5.NewLoyaltyTelroLioEvent
import analytics5.ResendOtpTapEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message2.BannerResult
import support.SendOtpSourceSupport
import app.model6.PhoneNumberRequest
import core.resources.ResourceManager
import api.NorviTecRestClient
import app.selriren.otp2.OtpAction
import auth.otp2.EmptyValue
import result.Result
import strings.OtpStrings
import timing.ElapsedTimer

class OtpVerifyPresenter(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineExecutor<CardCreateOtpCodeInputIntent, OtpAction, CardCreateOtpCodeInputState, OtpMessage, CardCreateOtpCodeInputNews>() {

    /**
     * The cooldown check comes first. If sendOtpSourceSupport reports not expired and a countdown
     * time is known, only a banner with that time is shown, with no request and no loading state.
     * Otherwise ResendLoading sets resendOtpCodeRequestState.isLoad, which makes CloseClick
     * ignored until ResendFailed or ResendSucceeded clears it.
     */
    private fun verifyCode(code: String, sendOtpCount: Int, expirationTime: String?) {
        scope.launch {
            if (sendOtpSourceSupport.isExpired().not() && expirationTime != null) {
                messageBannerManager.show(
                    result = BannerResult.Failure(resourceManager.getString(OtpStrings.resendCooldown, expirationTime)),
                )
                return@launch
            }
            dispatch(OtpMessage.ResendLoading)
            val response = withContext(coroutineDispatchers.io) {
                // Only the digits of the passed value go into the request; for example "12-34 5"
                // is sent as "12345".
                norviTecRestClient.verifyOtp(PhoneNumberRequest(code.filter { it.isDigit() }))
            }
            when (response) {
                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(response.value))
                    dispatch(OtpMessage.ResendFailed)
                }

                is Result.Success -> {
                    // A success whose status is null or not valid is handled like a failure, but
                    // with the generic resendError banner instead of the server's message.
                    if (response.value.status?.isValid() == true) {
                        val newSendOtpCount = sendOtpCount.inc()
                        dispatch(OtpMessage.SendOtpCountChanged(newSendOtpCount))
                        // The timestamp is stored only when the count lands exactly on
                        // MAX_ATTEMPTS: 4 becomes 5 and updateTimestamp runs, while 5 becoming 6
                        // does not run it.
                        if (newSendOtpCount == MAX_ATTEMPTS) sendOtpSourceSupport.updateTimestamp()
                        dispatch(OtpMessage.ResendSucceeded)
                        // The channel gets an EmptyValue only after a valid response, and only
                        // once both state messages for it have been dispatched.
                        channel.send(EmptyValue)
                    } else {
                        val errorMessage = resourceManager.getString(OtpStrings.resendError)
                        messageBannerManager.show(
                            result = BannerResult.Failure(errorMessage),
                        )
                        dispatch(OtpMessage.ResendFailed)
                    }
                }
            }
        }
    }

    /**
     * The digits-only phone is used both in the request and in the PhoneNumberEntered news, so
     * both carry the same value.
     */
    private fun requestOtp(
        otpCode: String,
        phoneNumber: String,
        analyticsState: CardCreateOtpCodeInputState.ScreenAnalyticsState,
    ) {
        scope.launch {
            val phone = phoneNumber.filter(Char::isDigit)
            dispatch(OtpMessage.ConfirmLoading)
            val response = withContext(coroutineDispatchers.io) {
                val request = CardCreateOtpConfirmRequest(otpCode = otpCode, phoneNumber = phone)
                norviTecRestClient.sendOtp(request = request)
            }
            when (response) {
                is Result.Failure -> {
                    // On failure the stored code is cleared and marked not filled, so the user
                    // must enter it again. ConfirmFailed also resets isOtpCodeFilled in the
                    // reducer.
                    dispatch(OtpMessage.OtpCodeUpdated(otpCode = null, isFilled = false))
                    messageBannerManager.show(result = BannerResult.Failure(response.value))
                    dispatch(OtpMessage.ConfirmFailed)
                }

                is Result.Success -> {
                    val result = response.value
                    dispatch(OtpMessage.ConfirmSucceeded)

                    // Screen time is reported once per screen. For example, a stored timeSpent of
                    // 12000 plus 3000 elapsed gives 15000 ms, which is tracked as 15.
                    if (analyticsState.isSent.not()) {
                        val screenTime = analyticsState.timeSpent
                            .plus(analyticsTimer.elapsedMillis())
                            .div(MILLISECONDS_IN_SECOND)
                        analyticsManager.track(NewLoyaltyTelroLioEvent(screenTime))
                        // AnalyticsSent sets isSent, so later confirmations skip tracking and
                        // TimeUpdated stops adding time.
                        dispatch(OtpMessage.AnalyticsSent)
                    }

                    publish(CardCreateOtpCodeInputNews.PhoneNumberEntered(phoneNumber = phone))
                }
            }
        }
    }

    override fun executeAction(
        action: OtpAction
    ) {
        // Sent copies the countdown into state, and a finished countdown resets the send count to
        // 0. MaxSendsReached sets the count straight to MAX_ATTEMPTS.
        when (action) {
            is OtpAction.Sent -> {
                dispatch(OtpMessage.CountdownChanged(isFinished = action.isFinished, time = action.time))
                if (action.isFinished) {
                    dispatch(OtpMessage.SendOtpCountChanged(count = 0))
                }
            }
            is OtpAction.MaxSendsReached -> {
                 dispatch(OtpMessage.SendOtpCountChanged(count = MAX_ATTEMPTS))
            }
        }
    }

    override fun executeIntent(
        intent: CardCreateOtpCodeInputIntent
    ) {
        // SubmitClick only publishes ResendClick news and starts no request here.
        when (intent) {
            is CardCreateOtpCodeInputIntent.SubmitClick -> publish(CardCreateOtpCodeInputNews.ResendClick)
            is CardCreateOtpCodeInputIntent.TimeUpdated -> {
                // Each TimeUpdated adds its timeMillis to the running total, until analytics have
                // been sent.
                if (state().analyticsState.isSent.not()) {
                    val timeSpent = state().analyticsState.timeSpent
                    dispatch(OtpMessage.TimeTicked(timeSpent + intent.timeMillis))
                }
            }
            is CardCreateOtpCodeInputIntent.OtpCodeChanged -> {
                val state = state()
                // Edits and SMS codes are dropped while a confirm request is loading, so a second
                // sendOtp cannot start in parallel.
                if (state.confirmRequestState.isLoad.not()) {
                    onCodeChanged(code = intent.otpCode, state = state)
                }
            }
            is CardCreateOtpCodeInputIntent.SmsReceived -> {
                val state = state()
                if (state.confirmRequestState.isLoad.not()) {
                    onSmsReceived(code = intent.smsMessage, state = state)
                }
            }

            is CardCreateOtpCodeInputIntent.CloseClick -> {
                val state = state()
                // The tap is tracked before verifyCode runs, with the phone number, current send
                // count and countdown time read from one state snapshot.
                if (!state.resendOtpCodeRequestState.isLoad) {
                    analyticsManager.track(ResendOtpTapEvent())
                    verifyCode(
                        state.phoneNumber,
                        state.sendOtpCount,
                        state.codeExpirationCountdown.time,
                    )
                }
            }
        }
    }

    /**
     * A null code stays null. If the digits match the stored code, nothing is dispatched and no
     * request repeats, which covers an SMS carrying the code already typed. For example, "12 34
     * 56" becomes "123456", is marked filled and triggers requestOtp, while "12345" is stored as
     * not filled.
     */
    private fun onCodeChanged(code: String?, state: CardCreateOtpCodeInputState) {
        val otpCode = code?.filter { char -> char.isDigit() }
        if (state.otpCode == otpCode) return
        val isCodeFilled = isValidCode(code = otpCode)
            dispatch(
                OtpMessage.OtpCodeUpdated(
                    otpCode = otpCode,
                    isFilled = isCodeFilled,
                ),
        )
        if (isCodeFilled && otpCode != null) {
            requestOtp(otpCode = otpCode, phoneNumber = state.phoneNumber, analyticsState = state.analyticsState)
        }
    }

    private fun isValidCode(code: String?): Boolean {
        // Filled means exactly OTP_DIGIT_COUNT characters, and a null code is never filled.
        return code?.length == OTP_DIGIT_COUNT
    }

    // Takes the first digits of the received SMS text as the code
    private fun onSmsReceived(code: String, state: CardCreateOtpCodeInputState) {
        // Digits are gathered from the whole message before truncation. For example, "Code 4821 93
        // ref 7" yields "4821937" and then "482193".
        val otpCode = code.filter { it.isDigit() }.take(NEW_OTP_DIGIT_COUNT)
        // otpCode length can be less than NEW_OTP_DIGIT_COUNT
        onCodeChanged(code = otpCode, state = state)
    }

    /**
     * The two six-digit constants serve different steps: OTP_DIGIT_COUNT decides when a code
     * counts as filled, and NEW_OTP_DIGIT_COUNT limits how many SMS digits are kept.
     */
    private companion object {
        private const val OTP_DIGIT_COUNT = 6
        private const val MILLISECONDS_IN_SECOND = 1000
        private const val NEW_OTP_DIGIT_COUNT = 6
        private const val MAX_ATTEMPTS = 5
    }
}
