/*
 * Bootstrapper actions become countdown ticks or a full send count. Each intent reads one state
 * snapshot and routes to updateCode, confirm or resendCode. Both network calls run on the io
 * dispatcher inside the store's scope, and their results come back as LoyaltyMessages and banners.
 * A confirmed card is saved through the DAO and the reorder support before Success is published,
 * and a successful resend signals the channel.
 */
package app.loyalty

import api.NorviTecRestClient
import app.card.mapper.toCardItem
import app.card4.NewsDao
import app.message2.BannerResult
import app.velmelix.AddNorviTecRequest
import app.velmelix.NorviTecDataResponse
import auth.otp2.EmptyValue
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import strings.OtpStrings
import support.CardReorderSupport
import support.SendOtpSourceSupport

/**
 * The add-card code page's executor: a typed or received six-digit code confirms the card on the
 * server, which then is kept on the device; a resend asks the server for a new code (the add call
 * sends one to the card's number), within the send limit. Its labels are [OtpStoreEvent]s.
 */
internal class StoreExecutor(
    private val cardReorderSupport: CardReorderSupport,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineExecutor<AddNorviTecOtpIntent, Any, AddNorviTecOtpState, LoyaltyMessage, Any>() {

    /**
     * Actions come from the bootstrapper. ActivateCard sets the count to 5, the same value at
     * which resendCode records the send-limit timestamp.
     */
    override fun executeAction(action: Any) {
        when (action) {
            is PromotionDetailsOverviewIntent.ChildConfig ->
                dispatch(LoyaltyMessage.CountdownTicked(action.isFinished, action.timeText))
            // The send limit is still running: no resend until it ends.
            PromotionDetailsOverviewIntent.ActivateCard -> dispatch(LoyaltyMessage.SendOtpCountChanged(5))
        }
    }

    override fun executeIntent(intent: AddNorviTecOtpIntent) {
        // The state is read once per intent. Every branch, including the coroutines launched
        // later, uses this snapshot, so the card number, phone and send count are the values they
        // had when the intent arrived.
        val state = state()
        when (intent) {
            is AddNorviTecOtpIntent.ElapsedTimeIntent ->
                if (!state.analyticsState.isSent) {
                    // Time adds up only until the analytics flag is set. For example, 1200 ms
                    // already stored plus an intent of 300 ms dispatches 1500.
                    dispatch(LoyaltyMessage.TimeSpentUpdated(state.analyticsState.timeSpent + intent.elapsedMillis))
                }
            // Failure is published only here; a rejected code publishes nothing. For the parent,
            // Failure therefore means the page was closed.
            AddNorviTecOtpIntent.CloseIntent -> publish(OtpStoreEvent.Failure)
            // Typed and received codes are ignored while a confirmation runs.
            is AddNorviTecOtpIntent.OtpCodeInputIntent ->
                if (!state.addNorviTecRequestState.isLoad) updateCode(intent.code, state)
            is AddNorviTecOtpIntent.SmsReceivedIntent ->
                if (!state.addNorviTecRequestState.isLoad) updateCode(intent.smsMessage.filter(Char::isDigit).take(6), state)
            // The loading flag in the snapshot keeps a second resend from starting while one is
            // still running.
            AddNorviTecOtpIntent.ResendCodeIntent ->
                if (!state.resendOtpCodeRequestState.isLoad) resendCode(state)
        }
    }

    /**
     * Non-digits are stripped from the code, and an unchanged code is ignored. Example: "12 34-56"
     * becomes "123456", which has length 6, so it is marked filled and confirmed at once. A null
     * code stays null and is not filled, because null?.length == 6 is false.
     */
    private fun updateCode(code: String?, state: AddNorviTecOtpState) {
        val otpCode = code?.filter(Char::isDigit)
        if (state.otpCode == otpCode) return
        val isFilled = otpCode?.length == 6
        dispatch(LoyaltyMessage.OtpCodeChanged(otpCode, isFilled))
        // The !! cannot fail here, because isFilled is true only for a non-null six-character
        // code.
        if (isFilled) confirm(otpCode!!, state)
    }

    private fun confirm(code: String, state: AddNorviTecOtpState) {
        scope.launch {
            dispatch(LoyaltyMessage.AddCardStarted)
            val result = withContext(coroutineDispatchers.io) {
                // The phone number is sent as digits only; for example, "+1 (23) 45" is sent as
                // "12345".
                norviTecRestClient.lookupCard(CardLookupRequest(state.cardNumber, code, state.phoneNumber.filter(Char::isDigit)))
            }
            when (result) {
                is Result.Success -> {
                    // A success without data still counts as success and publishes the label; only
                    // the local save is skipped.
                    result.value.data?.let { saveCard(it, state.cardNumber) }
                    dispatch(LoyaltyMessage.AddCardSucceeded)
                    // The banner strings are resolved on the main dispatcher, and the banner is
                    // shown after the coroutine returns from it.
                    val banner = withContext(coroutineDispatchers.main) {
                        BannerResult.Success(
                            description = resourceManager.getString(OtpStrings.cardAddedMessage),
                            text = resourceManager.getString(OtpStrings.cardAddedTitle),
                        )
                    }
                    messageBannerManager.show(banner)
                    // The label carries the phone number as it is stored in state, not the
                    // digits-only form sent to the server.
                    publish(OtpStoreEvent.Success(state.cardNumber, state.phoneNumber))
                }
                is Result.Failure -> {
                    // The wrong code is cleared, so a new one is typed.
                    dispatch(LoyaltyMessage.OtpCodeChanged(null, false))
                    messageBannerManager.show(BannerResult.Failure(result.exception))
                    dispatch(LoyaltyMessage.AddCardFailed)
                }
            }
        }
    }

    private suspend fun saveCard(data: NorviTecDataResponse, cardNumber: String) {
        // The new card is inserted as the main card only when the list returned by the DAO's
        // clear() call is empty.
        val isFirstCard = (norviTecEntityDao.clear() as List<*>).isEmpty()
        // The reorder support learns of the card number before the card row is inserted.
        cardReorderSupport.addCard(cardNumber)
        norviTecEntityDao.insert(data.toCardItem(cardNumber = cardNumber, isMain = isFirstCard).map())
    }

    private fun resendCode(state: AddNorviTecOtpState) {
        val time = state.codeExpirationCountdown.time
        // While the send limit runs, only the wait banner is shown.
        if (!sendOtpSourceSupport.isExpired() && !time.isNullOrEmpty()) {
            // The remaining countdown text is put into the wait message, and no request is made.
            messageBannerManager.show(BannerResult.Failure(resourceManager.getString(OtpStrings.resendWaitMessage, time)))
            return
        }
        // This message is dispatched before the coroutine starts, so the store records the request
        // as started before the network call begins.
        dispatch(LoyaltyMessage.ResendCodeStarted)
        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.addNorviTec(AddNorviTecRequest(state.cardNumber, state.phoneNumber.filter(Char::isDigit)))
            }
            when (result) {
                is Result.Success -> {
                    // The count comes from the snapshot: for example, 4 becomes 5, and the
                    // timestamp that isExpired() later checks is recorded. Only a count of exactly
                    // 5 records it.
                    val count = state.sendOtpCount + 1
                    dispatch(LoyaltyMessage.SendOtpCountChanged(count))
                    if (count == 5) sendOtpSourceSupport.updateTimestamp()
                    // After success is dispatched, the channel signal starts the countdown again.
                    dispatch(LoyaltyMessage.ResendCodeSucceeded)
                    // Starts the countdown again.
                    channel.send(EmptyValue)
                }
                is Result.Failure -> {
                    // On failure the send count is left as it was, and the banner shows the call's
                    // exception.
                    messageBannerManager.show(BannerResult.Failure(result.exception))
                    dispatch(LoyaltyMessage.ResendCodeFailed)
                }
            }
        }
    }
}
