/*
 * Drives a loyalty-card verification screen. Intents and actions arrive through h and g, which
 * pass LoyaltyMessage values to f and OtpStoreEvent values to j. Network calls run in coroutines
 * started from i(), and each REST call switches to the io dispatcher. Once six digits arrive, from
 * typed input or an SMS, a standalone screen looks up the card and polls the card list, while
 * other screens search for the card and fetch its balance. Either path stores the card through the
 * DAO, moves it to the front, shows a success banner, flushes a pending analytics event and emits
 * CardAdded.
 */
package app.loyalty

import app.velmelix.AddNorviTecRequest
import app.velmelix.NorviTecDataResponse
import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.message2.BannerResult
import card.loyalty.GetLoyalCardsBalancesRequest
import card.loyalty.MainNorviTecDataResponse
import completion.LoyalCardCompletedEvent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2
import app.card4.NewsDao
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loyalty.CardLookupRequest
import app.loyalty.CardSearchRequest
import mappers.toCardItem
import mappers.toDetailItem
import mappers.toDetailItemWithExtra
import messages.MessageBannerManager
import app.analytics.otp3.AddNorviTecOtpEvent
import app.analytics.otp3.DidTapResendOtpCodeButtonEvent
import app.analytics.base.NorviTecAddedEvent
import core.resources.ResourceManager
import rest.LoyalCardRestClient
import result.Result
import strings.OtpStrings
import support.CardReorderSupport
import support.SendOtpSourceSupport
import timing.ElapsedTimer

/**
 * Extends the MVIKotlin CoroutineExecutor imported as f_2, typed with LoyaltyIntent, LoyaltyState,
 * LoyaltyMessage, LoyaltyAction and OtpStoreEvent. The channel receives a NorviTecStoreEvent after
 * each successful code send.
 */
class NorviTecPresenter(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val pendingEventsManager: AnalyticsPendingEventsManager,
    private val cardReorderSupport: CardReorderSupport,
    private val channel: Channel<NorviTecStoreEvent>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: LoyalCardRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : f_2<LoyaltyIntent, LoyaltyState, LoyaltyMessage, LoyaltyAction, OtpStoreEvent>() {
    /**
     * A failed submission passes on its retry flag and details, and resets the send counter to 0
     * only when a retry is allowed. A successful submission sets the counter to 5, the same count
     * at which reportCardResult calls onSendOtpLimitReached.
     */
    override fun g(action: LoyaltyAction, getState: () -> LoyaltyState) {
        when (action) {
            is LoyaltyAction.CardSubmitFailed -> {
                f(LoyaltyMessage.CardSubmitStateUpdated(action.isRetryAllowed, action.details))
                if (action.isRetryAllowed) f(LoyaltyMessage.SendOtpCount(0))
            }
            is LoyaltyAction.CardSubmitted -> {
                f(LoyaltyMessage.SendOtpCount(5))
            }
        }
    }

    override fun h(intent: LoyaltyIntent, getState: () -> LoyaltyState) {
        when (intent) {
            is LoyaltyIntent.ElapsedTimeIntent -> {
                val state = getState()
                // Time accumulates only while the timer is not stopped. Each intent adds its
                // elapsedMillis to the stored total, so a stored 1200 plus an intent of 300 gives
                // 1500.
                if (!state.elapsedTime.isStopped) {
                    f(LoyaltyMessage.ElapsedTimeUpdated(getState().elapsedTime.elapsedMillis + intent.elapsedMillis))
                }
            }

            is LoyaltyIntent.CardNumberUpdatedIntent -> {
                // Typed input is ignored while a verification is in flight, so edits made during
                // Verifying do not start a second request.
                if (!getState().verification.isVerifying) onCardNumberChanged(intent.cardNumber, getState())
            }
            is LoyaltyIntent.SmsReceivedIntent -> onCardPrefixEntered(intent.message, getState())
            is LoyaltyIntent.ClosedIntent -> j(OtpStoreEvent.Closed)
            is LoyaltyIntent.ReloadIntent -> {
                val state = getState()
                // A tap made while a send is in progress is dropped without being tracked. Note
                // the argument order: phoneNumber goes in as prefix and otpLimit.retryTime as
                // currentMessage.
                if (!state.resend.isSending) {
                    analyticsManager.track(DidTapResendOtpCodeButtonEvent(state.isStandalone))
                    reportCardResult(state.phoneNumber, state.cardNumber, state.sendOtpCount, state.otpLimit.retryTime)
                }
            }
        }
    }

    private fun onCardPrefixEntered(message: String, state: LoyaltyState) {
        // Keeps every digit of the SMS body and uses the first six. For example, "Code 12-34 567"
        // gives 1234567 and then 123456. A message with fewer than six digits is ignored.
        val digits = message.filter(Char::isDigit)
        if (digits.length < 6) return
        onCardNumberChanged(digits.substring(0, 6), state)
    }

    private fun onCardNumberChanged(
        cardNumber: String?,
        state: LoyaltyState,
    ) {
        // Non-digits are stripped before comparing. A value equal to state.otpCode dispatches
        // nothing, so repeated identical input is dropped. A null cardNumber stays null and is
        // reported as invalid.
        val dataToSend = cardNumber?.filter(Char::isDigit)
        if (state.otpCode == dataToSend) return
        val isValidCardNumber = isSixDigits(dataToSend)
        f(LoyaltyMessage.CardNumberUpdated(cardNumber = dataToSend, isValid = isValidCardNumber))
        // Only a six-digit value starts a request. isStandalone chooses lookup over search, and
        // both receive the stored card number plus the new digits.
        if (isValidCardNumber) {
            if (state.isStandalone) {
                launchCardLookup(state.cardNumber, dataToSend, state.phoneNumber, state.elapsedTime)
            } else {
                launchCardSearch(state.cardNumber, dataToSend, state.phoneNumber, state.elapsedTime)
            }
        }
    }

    /**
     * Checks only for null and length; every caller passes a value already filtered to digits.
     */
    private fun isSixDigits(value: String?): Boolean {
        if (value == null || value.length != 6) return false
        return true
    }

    private fun reportCardResult(
        prefix: String?,
        cardNumber: String,
        attempts: Int,
        currentMessage: String?,
    ) {
        // With no number, it returns silently. When the send source refuses further sends and a
        // retry message exists, a formatted limit banner is shown instead of sending. With a null
        // message, the send still goes ahead.
        if (prefix == null) return
        if (!sendOtpSourceSupport.canSendOtp() && currentMessage != null) {
            val displayMessage = resourceManager.formatString(OtpStrings.sendOtpLimitMessage, currentMessage)
            messageBannerManager.show(BannerResult.Failure(displayMessage))
            return
        }
        i().launch {
            f(LoyaltyMessage.SendingOtp)
            when (val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.sendOtp(AddNorviTecRequest(cardNumber, prefix.filter(Char::isDigit)))
            }) {
                is Result.Success -> {
                    // On success, the counter passed in is incremented, and reaching exactly 5
                    // notifies the send source. OtpSent follows, then the channel send, which
                    // suspends if the channel is full.
                    val newAttemptCount = attempts + 1
                    f(LoyaltyMessage.SendOtpCount(newAttemptCount))
                    if (newAttemptCount == 5) sendOtpSourceSupport.onSendOtpLimitReached()
                    f(LoyaltyMessage.OtpSent)
                    channel.send(NorviTecStoreEvent)
                }
                is Result.Failure -> {
                    // On failure, the exception is shown in a banner and the counter is left
                    // unchanged.
                    messageBannerManager.show(BannerResult.Failure(result.exception))
                    f(LoyaltyMessage.SendOtpFailed)
                }
            }
        }
    }

    private fun launchCardLookup(
        cardNumber: String,
        prefix: String?,
        phone: String,
        elapsedTime: LoyaltyState.ElapsedTime,
    ) {
        // Repeats the six-digit guard, so a null or short value never reaches the network.
        if (prefix == null || !isSixDigits(prefix)) return
        i().launch {
            val normalisedPhoneString = phone.filter(Char::isDigit)
            f(LoyaltyMessage.Verifying)
            val cardCheckResult = withContext(coroutineDispatchers.io) {
                norviTecRestClient.lookupCard(CardLookupRequest(cardNumber, prefix, normalisedPhoneString))
            }
            when (cardCheckResult) {
                is Result.Success -> {
                    // A successful lookup is not enough: the card must also appear in the reloaded
                    // list, and be stored, before Verified. Otherwise the entered number is
                    // cleared and verification fails.
                    if (!findMatchingCards(cardNumber)) {
                        f(LoyaltyMessage.CardNumberUpdated(cardNumber = null, isValid = false))
                        f(LoyaltyMessage.VerificationFailed)
                        return@launch
                    }
                    f(LoyaltyMessage.Verified)
                    loadCardHeader()
                }
                is Result.Failure -> {
                    f(LoyaltyMessage.CardNumberUpdated(cardNumber = null, isValid = false))
                    messageBannerManager.show(BannerResult.Failure(cardCheckResult.exception))
                    f(LoyaltyMessage.VerificationFailed)
                    return@launch
                }
            }
            // The pending added-card event is tracked if present and then removed either way, so
            // it is sent at most once.
            pendingEventsManager.getPendingEvent(NorviTecAddedEvent::class)?.let { analyticsManager.track(it) }
            pendingEventsManager.removePendingEvent(NorviTecAddedEvent::class)
            // Screen time is reported once per timer. Stored milliseconds plus the analytics timer
            // are divided by 1000, so 4500 + 2300 ms becomes 6800 / 1000, and the timer is then
            // marked stopped. Only this path also tracks LoyalCardCompletedEvent.
            if (!elapsedTime.isStopped) {
                val screenTime = (elapsedTime.elapsedMillis + analyticsTimer.elapsedMillis()) / 1000
                analyticsManager.track(AddNorviTecOtpEvent(screenTime))
                analyticsManager.track(LoyalCardCompletedEvent())
                f(LoyaltyMessage.ElapsedTimeStopped)
            }
            // Reached only after verification succeeds, because every failure branch returns
            // earlier.
            j(OtpStoreEvent.CardAdded)
        }
    }

    private fun launchCardSearch(
        currentCardNumber: String,
        cardNumber: String?,
        phone: String,
        elapsedTime: LoyaltyState.ElapsedTime,
    ) {
        if (cardNumber == null || !isSixDigits(cardNumber)) {
            return
        }

        i().launch {
            val phoneNumber = phone.filter(Char::isDigit)
            f(LoyaltyMessage.Verifying)
            when (val cardSearch = withContext(coroutineDispatchers.io) {
                val request = CardSearchRequest(currentCardNumber, cardNumber, phoneNumber)
                norviTecRestClient.searchCard(request)
            }) {
                is Result.Success -> {
                    val cardSearchResponse = cardSearch.value
                    val card = cardSearchResponse.card
                    // A successful call can still carry no card. In that case the response's own
                    // message is shown and verification fails, just as on a network error.
                    if (card == null) {
                        f(LoyaltyMessage.CardNumberUpdated(cardNumber = null, isValid = false))
                        messageBannerManager.show(BannerResult.Failure(cardSearchResponse.message))
                        f(LoyaltyMessage.VerificationFailed)
                        return@launch
                    }
                    // The card is stored before Verified is reported and before the success banner
                    // appears.
                    submitCard(card, currentCardNumber)
                    f(LoyaltyMessage.Verified)
                    loadCardHeader()
                }
                is Result.Failure -> {
                    f(LoyaltyMessage.CardNumberUpdated(cardNumber = null, isValid = false))
                    messageBannerManager.show(BannerResult.Failure(cardSearch.exception))
                    f(LoyaltyMessage.VerificationFailed)
                    return@launch
                }
            }
            pendingEventsManager.getPendingEvent(NorviTecAddedEvent::class)?.let { analyticsManager.track(it) }
            pendingEventsManager.removePendingEvent(NorviTecAddedEvent::class)
            // Uses the same timing report as the lookup path, but without LoyalCardCompletedEvent.
            if (!elapsedTime.isStopped) {
                val screenTime = (elapsedTime.elapsedMillis + analyticsTimer.elapsedMillis()) / 1000
                analyticsManager.track(AddNorviTecOtpEvent(screenTime))
                f(LoyaltyMessage.ElapsedTimeStopped)
            }
            j(OtpStoreEvent.CardAdded)
        }
    }

    private suspend fun submitCard(cardItem: NorviTecDataResponse, cardNumber: String) {
        // A failed balance fetch, or an empty balances list, yields null. submitCardInternal then
        // falls back to toCardItem with no extra data.
        val existingCard = when (val balancesResult = withContext(coroutineDispatchers.io) {
            norviTecRestClient.getBalances(GetLoyalCardsBalancesRequest(listOf(cardItem.id)))
        }) {
            is Result.Success -> balancesResult.value.balances.getOrNull(0)
            is Result.Failure -> null
        }
        submitCardInternal(cardItem, cardNumber, existingCard)
    }

    private suspend fun loadCardHeader() {
        // The strings are read and the banner is built on the main dispatcher; show is then called
        // back in the caller's context.
        val message = withContext(coroutineDispatchers.main) {
            val description = resourceManager.getString(OtpStrings.cardAddedMessage)
            val summary = resourceManager.getString(OtpStrings.cardAddedTitle)
            BannerResult.Success(summary, description)
        }
        messageBannerManager.show(message)
    }

    private suspend fun submitCardInternal(
        item: NorviTecDataResponse,
        cardNumber: String,
        cardData: MainNorviTecDataResponse?,
    ) {
        // Counted before the insert, so isOnlyCard is true while the DAO still holds no entities.
        val isOnlyCard = norviTecEntityDao.getAll().isEmpty()
        val norviTecEntity =
            if (cardData != null) toDetailItemWithExtra(item, cardNumber, isOnlyCard, cardData).entity
            else toCardItem(item, cardNumber, isOnlyCard).entity
        // The number is moved to the front before its entity is inserted.
        cardReorderSupport.moveToFront(cardNumber)
        norviTecEntityDao.insert(norviTecEntity)
    }

    // Reloads the card list up to three times until the card with the given number shows up, then stores it.
    private suspend fun findMatchingCards(prefix: String): Boolean {
        val cleaned = prefix.filter(Char::isDigit)

        repeat(3) { attempt ->
            when (val loadResult = withContext(coroutineDispatchers.io) {
                norviTecRestClient.getLoyalCards()
            }) {
                is Result.Success -> {
                    // Numbers are compared digits-only on both sides, so "1234 5678" matches
                    // 12345678, and the first match wins.
                    val matchedCard = loadResult.value.data.cards
                        .firstOrNull { card ->
                            card.number.filter(Char::isDigit) == cleaned
                        }
                    if (matchedCard != null) {
                        val norviTecEntities = norviTecEntityDao.getAll()
                        // Emptiness is checked before the insert, which flags the first stored
                        // card. It is the cleaned number that is moved to the front.
                        val cardItem = matchedCard.toDetailItem(norviTecEntities.isEmpty()).entity
                        cardReorderSupport.moveToFront(cleaned)
                        norviTecEntityDao.insert(cardItem)
                        return true
                    }
                }
                is Result.Failure -> { /* fall through to delay below */ }
            }

            // There are three attempts, indexed 0 to 2, and a failed load also uses one up. The
            // 300 ms wait follows attempts 0 and 1 only, so at most 600 ms is spent waiting before
            // false is returned.
            if (attempt < 2) delay(300)
        }
        return false
    }

    private companion object
}
