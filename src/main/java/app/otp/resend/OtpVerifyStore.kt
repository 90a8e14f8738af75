/*
 * Drives an OTP screen for restoring loyalty cards. User intents and timer effects become
 * OtpResendMessage state updates through dispatch, and one-off CardsState outputs through publish.
 * An entered or received code is cut down to digits and, once six long, confirmed through
 * NorviTecRestClient in one of three ways: by card number, by matching locally absent recoverable
 * cards, or by phone number with personal data. Resend requests go by card or by phone, raise the
 * send count and, on success, push EmptyValue into the shared channel. Network calls run on the io
 * dispatcher inside scope coroutines, and banners report request failures and the final success.
 */
package app.otp.resend

import analytics3.AnalyticsManager
import app.analytics.restore.DidTapResendOtpCodeEvent
import app.analytics.restore.RestoreNorviTecOtpEvent
import app.card.model.AldaTiaUserData
import app.card4.NewsDao
import api.NorviTecRestClient
import app.card.model.AvailableCard
import app.cards.mapping.toPhoneBindingFlow
import app.cards.mapping.toPhoneBindingFromCardFlow
import app.message2.BannerResult
import app.otp.resend.DraveRioOtpState.ScreenAnalyticsState
import aldatia.RecoverNorviTecViaPhoneNumberRequest
import aldatia.RecoverNorviTecViaCardNumberRequest
import app.recovery.confirm.RecoveryByCardConfirmRequest
import app.recovery.confirm.RecoveryByPhoneConfirmRequest
import app.verification.FormInput
import auth.otp2.EmptyValue
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import executor.BaseExecutor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyaltycard.recovery.LoyalCardRecoveryRepository
import result.Result
import strings.OtpStrings
import support.SendOtpSourceSupport
import timing.ElapsedTimer

/**
 * Executor that reads the isLoad flags in the current state to suppress new verify or resend
 * attempts while one is running. payload is read only to tag the resend analytics event, and
 * channel receives a signal after each successful resend.
 */
internal class OtpVerifyStore(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val channel: Channel<Any>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val payload: FormInput,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
    private val saveHelper: LoyalCardRecoveryRepository,
) : BaseExecutor<AuthEvent, Any, DraveRioOtpState, OtpResendMessage, CardsState>() {
    /**
     * SMS and typed codes both end in verifyOtp. Only the SMS path first trims to CODE_LENGTH
     * digits, so SMS text with extra digits still yields a code, while a typed 7-digit input stays
     * invalid.
     */
    override fun executeIntent(intent: AuthEvent, getState: () -> DraveRioOtpState) {
        when (intent) {
            is AuthEvent.SmsReceived -> {
                val state = getState()
                // A new code is ignored while addNorviTecRequestState is loading, so a second SMS
                // cannot start a parallel confirmation.
                if (!state.addNorviTecRequestState.isLoad) {
                    onOtpEntered(code = intent.smsMessage, state = state)
                }
            }

            is AuthEvent.OtpCodeReceived -> {
                val state = getState()
                if (!state.addNorviTecRequestState.isLoad) {
                    verifyOtp(code = intent.otpCode, state = state)
                }
            }

            is AuthEvent.TimerTick -> {
                val state = getState()
                if (!state.analyticsState.isSent) {
                    // Screen time accumulates in milliseconds until the screen event is sent; e.g.
                    // 3000 stored plus a 500 tick dispatches 3500.
                    val elapsedTime = state.analyticsState.timeSpent + intent.millis
                    dispatch(OtpResendMessage.TimeSpentUpdated(elapsedTime))
                }
            }

            AuthEvent.Close -> {
                val state = getState()
                if (!state.resendOtpCodeRequestState.isLoad) {
                    // The analytics flag reflects the screen's input payload, not the user data
                    // the resend actually uses.
                    val cardNumberProvided = payload.data.cardNumber != null
                    analyticsManager.track(DidTapResendOtpCodeEvent(cardNumberProvided))
                    // The countdown's time text is passed as sourceName, and a non-null value can
                    // block the resend in resendOtp.
                    resendOtp(cardUserData = state.aldaTiaUserData, attemptCount = state.sendOtpCount, sourceName = state.codeExpirationCountdown.time)
                }
            }
            AuthEvent.Cancel -> {
                publish(CardsState.Empty)
            }
        }
    }

    /**
     * The resend is blocked with a formatted banner when sendOtpSourceSupport is not expired and
     * sourceName is non-null. Otherwise it marks ResendStarted and takes the card route when a
     * card number exists, else the phone route. With a null sourceName the resend always proceeds.
     */
    private fun resendOtp(cardUserData: AldaTiaUserData, attemptCount: Int, sourceName: String?) {
        if (!sendOtpSourceSupport.isExpired() && sourceName !== null) {
            messageBannerManager.show(BannerResult.Failure(resourceManager.getFormattedString(OtpStrings.otpSourceNotSupported, sourceName)))
        } else {
            dispatch(OtpResendMessage.ResendStarted)
            if (cardUserData.cardNumber !== null) {
                resendOtpByCard(cardUserData = cardUserData, attemptCount = attemptCount)
            } else {
                resendOtpToPhone(cardUserData = cardUserData, attemptCount = attemptCount)
            }
        }
    }

    /**
     * Timer and screen effects adjust the send counter: a finished countdown resets it to 0,
     * NonFixedCountdown sets it to 5, and ResetOtpCode reruns the absent-card recovery with the
     * current state.
     */
    override fun executeAction(action: Any, getState: () -> DraveRioOtpState) {
        when (action) {
            is OtpResendEffect.ChildConfig -> {
                dispatch(OtpResendMessage.CodeExpirationTicked(isFinished = action.isFinished, time = action.time))
                if (action.isFinished) {
                    dispatch(OtpResendMessage.SendOtpCountChanged(0))
                }
            }

            is OtpResendEffect.ResetOtpCode -> {
                val state = getState()
                verifyLoyalCards(cardUserData = state.aldaTiaUserData, state.analyticsState)
            }
            is OtpResendEffect.NonFixedCountdown -> {
                dispatch(OtpResendMessage.SendOtpCountChanged(5))
            }
        }
    }

    /**
     * Card-number confirmation. cardNumber is asserted non-null, and verifyOtp only calls this
     * when cardNumber is set.
     */
    private fun sendOtp(cardUserData: AldaTiaUserData, code: String) {
        dispatch(OtpResendMessage.LoginStarted)
        scope.launch {
            val confirmRequest = RecoveryByCardConfirmRequest(
                cardNumber = cardUserData.cardNumber!!,
                code = code,
            )
            // The request runs on the io dispatcher; result handling resumes in scope's context.
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.confirmRecoveryByCard(confirmRequest)
            }
            when (result) {
                is Result.Failure -> {
                    // On failure the entered code is cleared and marked invalid before the LoginFailed
                    // state, so the user re-enters it.
                    dispatch(OtpResendMessage.OtpCodeChanged(null, false))
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    dispatch(OtpResendMessage.LoginFailed)
                }
                is Result.Success -> {
                    val response = result.value
                    // The card is saved before LoginSucceeded and before Loading is
                    // emitted to the screen.
                    scope.launch {
                        // The card is stored under the number from the confirm request, not one
                        // taken from the response.
                        saveHelper.recoverCard(response.data, confirmRequest.cardNumber)
                        dispatch(OtpResendMessage.LoginSucceeded)
                        analyticsManager.track(OtpSentEvent())
                        // Despite its name, showFailureBanner shows the recovery success banner.
                        showFailureBanner()
                        publish(CardsState.Loading)
                    }
                }
            }
        }
    }

    /**
     * Phone-based confirmation, used when there is no card number and no recoverable cards; it
     * sends the personal data together with the code.
     */
    private fun sendRecoveryOtp(cardUserData: AldaTiaUserData, code: String) {
        val phone = cardUserData.phoneNumber
        // Without a phone number no request is made; the screen moves straight to LoginFailed.
        if (phone == null) {
            messageBannerManager.show(BannerResult.Failure(Exception("Phone number not available for recovery.")))
            dispatch(OtpResendMessage.LoginFailed)
            return
        }
        dispatch(OtpResendMessage.LoginStarted)
        scope.launch {
            val confirmRequest = RecoveryByPhoneConfirmRequest(
                code = code,
                birthDate = cardUserData.birthDate,
                name = cardUserData.name,
                patronymic = cardUserData.patronymic,
                phoneNumber = phone,
                surname = cardUserData.surname
            )
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.confirmRecoveryByPhone(confirmRequest)
            }
            when (result) {
                is Result.Failure -> {
                    dispatch(OtpResendMessage.OtpCodeChanged(null, false))
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    dispatch(OtpResendMessage.LoginFailed)
                }

                is Result.Success -> {
                    dispatch(OtpResendMessage.LoginSucceeded)
                    // Each returned card becomes an AvailableCard. The list goes to PersonalData
                    // only if at least one card is active; otherwise the error banner and Loading
                    // follow. An empty card list therefore also ends in the error path.
                    result.value.cards
                        .map { recoverableCard ->
                            val deleteResult = norviTecEntityDao.getById(recoverableCard.cardNumber)
                            // The achievement is hidden only when getById returned null for
                            // that card.
                            recoverableCard.toPhoneBindingFromCardFlow(phoneNumber = phone, otpRequired = deleteResult == null).state as AvailableCard
                        }
                        .takeIf { it.any(AvailableCard::isActive) }
                        ?.let {
                            // PersonalData carries the full mapped list, inactive cards included,
                            // along with the user's name and birth date.
                            publish(CardsState.PersonalData(it, cardUserData.birthDate, cardUserData.name, cardUserData.patronymic, cardUserData.surname))
                        } ?: run {
                        showErrorBanner()
                    }
                }
            }
        }
    }

    /**
     * Confirms recovery of cards that getById reports as absent, then either recovers a single
     * card or lists several.
     */
    private fun verifyLoyalCards(
        cardUserData: AldaTiaUserData,
        analyticsState: ScreenAnalyticsState,
    ) {
        scope.launch {
            // A null recoverable list is treated as empty. With no missing cards the else branch
            // still dispatches LoginSucceeded and then ends in the error banner.
            val recoverableCards = cardUserData.recoverableCards ?: emptyList()
            val missingCards = recoverableCards.filter { recoverableCard ->
                norviTecEntityDao.getById(recoverableCard.cardNumber) == null
            }
            // Exactly one absent card is confirmed automatically with its own stored code; zero,
            // or two or more, absent cards go to the list branch. The code the user typed is not
            // used in either branch.
            if (missingCards.size == 1) {
                // Auto-confirm single card recovery
                val cardToRecover = missingCards.first()
                val confirmRequest = RecoveryByCardConfirmRequest(cardToRecover.cardNumber, code = cardToRecover.code)
                val result = withContext(coroutineDispatchers.io) {
                    norviTecRestClient.confirmRecoveryByCard(confirmRequest)
                }
                when (result) {
                    is Result.Failure -> {
                        dispatch(OtpResendMessage.OtpCodeChanged(null, false))
                        messageBannerManager.show(BannerResult.Failure(result.error))
                        dispatch(OtpResendMessage.LoginFailed)
                    }
                    is Result.Success -> {
                        val response = result.value
                        scope.launch {
                            saveHelper.recoverCard(response.data, cardToRecover.cardNumber)
                            dispatch(OtpResendMessage.LoginSucceeded)
                            // The analytics state was captured when this method was called, so the
                            // event is tracked at most once per snapshot before
                            // ScreenSent.
                            if (!analyticsState.isSent) {
                                // Converts milliseconds to seconds; e.g. 4000 stored plus 2000
                                // from the timer gives 6.
                                val timeSpent = (analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / THOUSAND
                                analyticsManager.track(RestoreNorviTecOtpEvent(timeSpent))
                                dispatch(OtpResendMessage.ScreenSent)
                            }
                            showFailureBanner()
                            publish(CardsState.Loading)
                        }
                    }
                }
            } else {
                dispatch(OtpResendMessage.LoginSucceeded)
                missingCards.map { recoverableCard ->
                    recoverableCard.toPhoneBindingFlow(phoneNumber = cardUserData.phoneNumber.orEmpty(), otpRequired = true).state as AvailableCard
                }.takeIf { it.any(AvailableCard::isActive) }
                    ?.let {
                        publish(CardsState.PersonalData(it, cardUserData.birthDate, cardUserData.name, cardUserData.patronymic, cardUserData.surname))
                    } ?: run {
                    showErrorBanner()
                }
            }
        }
    }

    /**
     * E.g. the SMS text "Code 123456, ref 99" keeps the digits 12345699 and takes the first six,
     * 123456.
     */
    private fun onOtpEntered(code: String, state: DraveRioOtpState) {
        val cleanCode = code.filter(Char::isDigit).take(CODE_LENGTH)
        verifyOtp(cleanCode, state)
    }

    private fun verifyOtp(code: String, state: DraveRioOtpState) {
        val cleanCode = code.filter(Char::isDigit)
        // Returns early when the cleaned code equals the stored one, so a repeated SMS or
        // keystroke with the same digits neither re-dispatches nor resends.
        if (state.otpCode == cleanCode) return
        val isValid = cleanCode.isCodeValid()
        // The code is stored even when invalid, with isValid false; e.g. "12 34 5" becomes 12345,
        // which is invalid, and no request is made.
        dispatch(OtpResendMessage.OtpCodeChanged(cleanCode, isValid))
        if (isValid) {
            dispatch(OtpResendMessage.LoginStarted)
            // Route choice: a card number goes to sendOtp; otherwise a non-empty recoverable list
            // goes to verifyLoyalCards; otherwise sendRecoveryOtp runs.
            if (state.aldaTiaUserData.cardNumber != null) {
                sendOtp(cardUserData = state.aldaTiaUserData, code = cleanCode)
            } else {
                val hasCards = !state.aldaTiaUserData.recoverableCards.isNullOrEmpty()
                if (hasCards) {
                    verifyLoyalCards(cardUserData = state.aldaTiaUserData, state.analyticsState)
                } else {
                    sendRecoveryOtp(cardUserData = state.aldaTiaUserData, code = cleanCode)
                }
            }
        }
    }

    /**
     * Null, or any length other than CODE_LENGTH, is invalid.
     */
    private fun String?.isCodeValid() = this != null && this.length == CODE_LENGTH

    /**
     * Builds a Success banner from the recovery success strings on the main dispatcher, then shows
     * it back in the caller's context. It must be called from a coroutine.
     */
    private suspend fun showFailureBanner() {
        withContext(coroutineDispatchers.main) {
            BannerResult.Success(
                text = resourceManager.getString(OtpStrings.recoverySuccessTitle),
                description = resourceManager.getString(OtpStrings.recoverySuccessMessage)
            )
        }.also { messageBannerManager.show(it) }
    }

    /**
     * Resend via card number. cardNumber is asserted non-null, and resendOtp checks it before
     * choosing this route.
     */
    private fun resendOtpByCard(cardUserData: AldaTiaUserData, attemptCount: Int) {
        scope.launch {
            val request = RecoverNorviTecViaCardNumberRequest(
                birthDate = cardUserData.birthDate,
                cardNumber = cardUserData.cardNumber!!,
                name = cardUserData.name,
                patronymic = cardUserData.patronymic,
                surname = cardUserData.surname
            )
            when (val result = withContext(coroutineDispatchers.io) { norviTecRestClient.recoverCard(request) }) {
                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    dispatch(OtpResendMessage.ResendFailed)
                }
                is Result.Success -> {
                    // The counter rises only on success. When this resend brings it to 5 (e.g.
                    // attemptCount 4), the source timestamp is refreshed, which feeds the
                    // isExpired check in resendOtp.
                    dispatch(OtpResendMessage.SendOtpCountChanged(attemptCount + 1))
                    if ((attemptCount + 1) == 5) {
                        sendOtpSourceSupport.updateTimestamp()
                    }
                    dispatch(OtpResendMessage.ResendSucceeded)
                    // The signal goes out after ResendSucceeded is set; send may suspend this coroutine
                    // until the channel accepts it.
                    channel.send(EmptyValue)
                }
            }
        }
    }

    /**
     * Phone route of resend, with the same counter, timestamp and channel handling as the card
     * route, but calling recoverNorviTec with personal data instead of a card number.
     */
    private fun resendOtpToPhone(cardUserData: AldaTiaUserData, attemptCount: Int) {
        val phoneNumber = cardUserData.phoneNumber
        // Without a phone number no resend request is made and the state becomes ResendFailed.
        if (phoneNumber == null) {
            messageBannerManager.show(BannerResult.Failure(Exception("Phone number not available for resending OTP.")))
            dispatch(OtpResendMessage.ResendFailed)
            return
        }

        scope.launch {
            val request = RecoverNorviTecViaPhoneNumberRequest(
                birthDate = cardUserData.birthDate,
                name = cardUserData.name,
                patronymic = cardUserData.patronymic,
                phoneNumber = phoneNumber,
                surname = cardUserData.surname
            )
            when (val result = withContext(coroutineDispatchers.io) { norviTecRestClient.recoverNorviTec(request) }) {
                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    dispatch(OtpResendMessage.ResendFailed)
                }

                is Result.Success -> {
                    dispatch(OtpResendMessage.SendOtpCountChanged(attemptCount + 1))
                    if ((attemptCount + 1) == 5) {
                        sendOtpSourceSupport.updateTimestamp()
                    }
                    dispatch(OtpResendMessage.ResendSucceeded)
                    channel.send(EmptyValue)
                }
            }
        }
    }

    /**
     * Shows the recovery error banner built on the main dispatcher, then publishes Loading, so the
     * screen moves on even when no active card was found.
     */
    private suspend fun showErrorBanner() {
        withContext(coroutineDispatchers.main) {
            BannerResult.Failure(resourceManager.getString(OtpStrings.recoveryErrorMessage))
        }.also { messageBannerManager.show(it) }
        publish(CardsState.Loading)
    }

    /**
     * CODE_LENGTH fixes the accepted OTP length for both SMS trimming and validation; THOUSAND
     * converts milliseconds to seconds for the restore analytics event.
     */
    private companion object {
        const val CODE_LENGTH = 6
        const val THOUSAND = 1000
    }
}
