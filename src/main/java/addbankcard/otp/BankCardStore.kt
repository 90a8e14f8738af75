/*
 * Runs the screen that confirms a bank card with a one-time code. Intents and actions become state
 * messages through dispatch and one-off effects through publish. A typed or SMS code is cut down
 * to digits and stored. Once it is six long it is sent for confirmation on the IO dispatcher, and
 * success saves the card, logs analytics and shows a banner. Resends go through sendTelroLio,
 * which counts sends and stamps sendOtpSourceSupport at the fifth one. Network work runs in scope
 * coroutines, so results are dispatched after the handler has already returned.
 */
package addbankcard.otp

import analytics.bankcard.AddBankTelroLioEvent
import analytics.bankcard.BankCardAddedEvent
import analytics.bankcard.ResendOtpTapEvent
import analytics3.AnalyticsManager
import app.bankcard2.AddBankTelroLioConfirmRequest
import app.bankcard2.AddBankTelroLioConfirmResponse
import app.card.otp.AddBankTelroLioRequest
import app.card4.SyncRepository
import app.card5.BankCardEntity
import auth.otp2.EmptyValue
import app.cards4.toPaymentCardItem
import app.message2.BannerResult
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import executor.BaseExecutor
import api.BankCardRestClient
import result.Result
import strings.OtpStrings
import support.CardReorderSupport
import support.SendOtpSourceSupport
import timing.ElapsedTimer

/**
 * channel gets EmptyValue after each successful resend. analyticsTimer supplies the time added to
 * analyticsState.timeSpent for the confirmation event.
 */
internal class BankCardStore(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val bankCardEntityDao: SyncRepository,
    private val bankCardRestClient: BankCardRestClient,
    private val cardReorderSupport: CardReorderSupport,
    private val channel: Channel<Any>,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : BaseExecutor<AddBankTelroLioCodeIntent, AddBankTelroLioCodeAction, AddBankTelroLioCodeInputState, AddBankTelroLioCodeMessage, LoyaltyEffect>() {
    override fun executeIntent(intent: AddBankTelroLioCodeIntent, getState: () -> AddBankTelroLioCodeInputState) {
        when (intent) {
            is AddBankTelroLioCodeIntent.SmsReceived -> {
                val state = getState()
                // Input that arrives while a confirmation request is loading is dropped, so the
                // code cannot change under a running request.
                if (!state.addRequestState.isLoad) {
                    applyCodeFromText(text = intent.smsMessage, state = state)
                }
            }
            is AddBankTelroLioCodeIntent.ConfirmClicked -> {
                // ConfirmClicked triggers a resend. It is ignored while a resend is already
                // loading, which keeps requests from overlapping. The countdown's time is passed
                // on as errorMessage.
                if (!getState().resendOtpCodeRequestState.isLoad) {
                    analyticsManager.track(ResendOtpTapEvent())
                    val state = getState()
                    sendTelroLio(
                        cardNumber = state.cardNumber,
                        expirationDate = state.expirationDate,
                        phoneNumber = state.phoneNumber,
                        sendOtpCount = state.sendOtpCount,
                        errorMessage = state.codeExpirationCountdown.time,
                    )
                }
            }
            is AddBankTelroLioCodeIntent.TimeElapsed -> {
                if (!getState().analyticsState.isSent) {
                    // Time is added up only until the analytics event is sent. For example, 3000
                    // stored plus 500 reported gives TimeElapsed(3500).
                    val currentMillis = getState().analyticsState.timeSpent + intent.timeMillis
                    dispatch(AddBankTelroLioCodeMessage.TimeElapsed(currentMillis))
                }
            }
            is AddBankTelroLioCodeIntent.ResendClicked -> {
                // No state change here; the only result is the StackConfig effect.
                publish(LoyaltyEffect.StackConfig)
            }
            is AddBankTelroLioCodeIntent.OtpCodeInput -> {
                val state = getState()
                if (!state.addRequestState.isLoad) {
                    filterDigitsAndUpdate(code = intent.code, state = state)
                }
            }
        }
    }
    
    override fun executeAction(action: AddBankTelroLioCodeAction, getState: () -> AddBankTelroLioCodeInputState) {
        when (action) {
            is AddBankTelroLioCodeAction.CardNumberChanged -> {
                // When the countdown completes, the send count goes back to 0, so the limit that
                // LimitReached sets no longer applies.
                dispatch(AddBankTelroLioCodeMessage.CodeExpirationChanged(isFinished = action.complete, time = action.number))
                if (action.complete) {
                    dispatch(AddBankTelroLioCodeMessage.SendOtpCountChanged(count = 0))
                }
            }
            is AddBankTelroLioCodeAction.LimitReached -> {
                // 5 is the same count sendTelroLio reaches when it stamps the timestamp.
                dispatch(AddBankTelroLioCodeMessage.SendOtpCountChanged(count = 5))
            }
        }
    }
    
    private fun filterDigitsAndUpdate(code: String?, state: AddBankTelroLioCodeInputState) {
        // For example, "12-34 56" becomes "123456". A null code stays null.
        val filtered = code?.filter { it.isDigit() }
        // Identical input, including null when nothing is stored, is dropped, so the same code is
        // never dispatched or confirmed twice in a row.
        if (state.otpCode == filtered) return
        val isComplete = isSixDigits(filtered)
        dispatch(AddBankTelroLioCodeMessage.OtpCodeEntered(code = filtered, isFilled = isComplete))
        if (isComplete) {
            // The lookup gets the filtered code
            launchCardLookup(code = filtered, state = state)
        }
    }
    
    private fun applyCodeFromText(text: String, state: AddBankTelroLioCodeInputState) {
        // Takes the first run of six digits, so "code 1234567" gives "123456". With no match the
        // result is null, and a stored code is cleared unless it is already null.
        val details = Regex("\\d{6}").find(text)?.value
        filterDigitsAndUpdate(code = details, state = state)
    }
    
    private fun sendTelroLio(cardNumber: String, expirationDate: String, phoneNumber: String, sendOtpCount: Int, errorMessage: String?) {
        when {
            // While the timestamp source is not expired and the countdown shows a time, a resend
            // shows that time in an error banner and sends no request.
            !sendOtpSourceSupport.isExpired() && errorMessage != null -> {
                val string = resourceManager.getString(OtpStrings.ERROR, errorMessage)
                messageBannerManager.show(
                    BannerResult.Failure(
                        message = string,
                    )
                )
            }
            else -> {
                scope.launch {
                    dispatch(AddBankTelroLioCodeMessage.ResendStarted)
                    val add = AddBankTelroLioRequest(
                        cardNumber = cardNumber.filter { it.isDigit() },
                        expirationDate = expirationDate,
                        phoneNumber = phoneNumber.filter { it.isDigit() }
                    )
                    val result = withContext(coroutineDispatchers.io) {
                        bankCardRestClient.sendOtp(add)
                    }
                    when (result) {
                        is Result.Success -> {
                            // The new count comes from the count captured at click time. For
                            // example, 4 becomes 5, which also stamps sendOtpSourceSupport.
                            dispatch(AddBankTelroLioCodeMessage.SendOtpCountChanged(count = sendOtpCount + 1))
                            // The fifth sent code reaches the limit
                            if (sendOtpCount+1 == 5) {
                                sendOtpSourceSupport.updateTimestamp()
                            }
                            dispatch(AddBankTelroLioCodeMessage.ResendSucceeded)
                            // send suspends until the channel takes the value.
                            channel.send(EmptyValue)
                        }
                        is Result.Failure -> {
                            // A failed resend leaves the count unchanged and shows the error from
                            // the result.
                            messageBannerManager.show(BannerResult.Failure(exception = result.value))
                            dispatch(AddBankTelroLioCodeMessage.ResendFailed)
                        }
                    }
                }
            }
        }
    }
    
    private fun launchCardLookup(code: String?, state: AddBankTelroLioCodeInputState) {
        // Only a code of exactly six characters reaches the server; a null or longer code does
        // nothing.
        if (code != null && isSixDigits(code)) {
            scope.launch {
                dispatch(AddBankTelroLioCodeMessage.RequestStarted)
                val result = withContext(coroutineDispatchers.io) {
                    // The request uses the phone number from the state captured when the code was
                    // entered.
                    bankCardRestClient.confirmOtp(AddBankTelroLioConfirmRequest(
                        otpCode = code,
                        phoneNumber = state.phoneNumber.filter { it.isDigit() }
                    ))
                }
                when (result) {
                    is Result.Failure -> {
                        // The entered code is cleared so the user can type or receive a new one.
                        dispatch(AddBankTelroLioCodeMessage.OtpCodeEntered(code = null, isFilled = false))
                        messageBannerManager.show(BannerResult.Failure(exception = result.value))
                        dispatch(AddBankTelroLioCodeMessage.RequestFailed)
                    }
                    is Result.Success -> {
                        // The card is saved before RequestSucceeded is dispatched. A failure
                        // inside the save ends the coroutine before the success steps below.
                        saveCardAfterFetch(response = result.value, selectedMain = state.selectedMain, title = state.title)
                        dispatch(AddBankTelroLioCodeMessage.RequestSucceeded)
                        if (!state.analyticsState.isSent) {
                            // Stored time plus timer time, divided by 1000. For example, 4200 +
                            // 1800 = 6000 gives 6.
                            val params = state.analyticsState.timeSpent + analyticsTimer.elapsedMillis()
                            analyticsManager.track(AddBankTelroLioEvent(time = params / 1000))
                            dispatch(AddBankTelroLioCodeMessage.AnalyticsSent)
                        }
                        // This event is tracked on every successful confirmation, even when the
                        // timing event was already sent.
                        analyticsManager.track(BankCardAddedEvent(cardType = result.value.data.type.name))
                        emitBannerMessage()
                        publish(LoyaltyEffect.CardSaved)
                    }
                }
            }
        }
    }
    
    private suspend fun saveCardAfterFetch(response: AddBankTelroLioConfirmResponse, selectedMain: Boolean, title: String) {
        // The masked PAN is registered with cardReorderSupport before the entity is built and
        // stored.
        cardReorderSupport.addCard(panNumber = response.data.maskedPan)
        // The mapped item's state must be a BankCardEntity, or the as cast throws and nothing is
        // synced.
        val entity = withContext(coroutineDispatchers.main) {
            response.data.toPaymentCardItem(
                selectedMain,
                title = title
            ).state as BankCardEntity
        }
        bankCardEntityDao.syncEntry(entry = entity)
    }
    
    private suspend fun emitBannerMessage() {
        // The banner text is read on the main dispatcher, then shown.
        val sub = withContext(coroutineDispatchers.main) {
            BannerResult.Success(
                text = resourceManager.getString(OtpStrings.TEXT),
                description = resourceManager.getString(OtpStrings.DESCRIPTION),
            )
        }
        messageBannerManager.show(sub)
    }
    
    private fun isSixDigits(code: String?): Boolean {
        // Checks only the length. Both callers pass digit-only strings, so length 6 means six
        // digits.
        return code?.length == 6
    }
}
