/*
 * Turns payment-panel intents and actions into published LoyaltyState values and dispatched
 * StoreExecutor messages, reading cards from the local DAOs and the REST clients on scoped
 * coroutines. Most card selections go first through trackPaymentMethodEvent or trackNorviTecEvent
 * and then through resolveSelectedCard. That method signals the channel and then builds the QR
 * token from the selected bank card and loyalty card. Many navigation results go through
 * postCardState, which publishes Loading and Refreshing and only after a short delay the target
 * state. Network calls run on the io dispatcher and token building on the default dispatcher.
 */
package app.balance

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.analytics.base.NorviTecAddedEvent
import app.analytics.base.ScreenKind
import executor.BaseExecutor
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import analytics6.AddNorviTecStartedEvent
import app.cards.analytics.RemoveNorviTecEvent
import app.transactions.formatAmount
import mapper.CardDetailsMapper
import app.cards.mapper.toCardItem
import app.cards.mapper.toBrariRaItem
import app.data.model.CardType
import app.feature2.FeatureVisibility
import app.featureflags.UpdateBalanceQrFlag
import banner.MessageBannerManager
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import app.model7.BankCardItem
import app.model7.CardItem
import app.model7.NorviTecItem
import result.Result
import support.BalanceVisibilitySupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.TaxCashbackSupport
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import app.card5.NorviTecEntity
import bankcards.BankCardsRequest
import card.loyalty.GetLoyalCardsBalancesRequest
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import web.tag.WebPageTag

/**
 * Holds no mutable fields of its own: the selected card, loyalty card and balance flag are always
 * read through the state lambda. Changes go out through publish or dispatch.
 */
class CardsStore(
    private val analyticsManager: AnalyticsManager,
    private val analyticsPendingEventsManager: AnalyticsPendingEventsManager,
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val bankCardEntityDao: SyncRepository,
    private val bankCardRestClient: BankCardRestClient,
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val velveVelSupport: Lifecycle,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    private val bralaRoSupport: TaxCashbackSupport,
    private val selriRenRestClient: SelriRenRestClient,
    private val brariRaEntityDao: BrariRaEntityDao,
) : BaseExecutor<StoresIntent, BalanceAction, LoyaltyIntent, StoreExecutor, LoyaltyState>() {

    override fun executeIntent(
        intent: StoresIntent,
        state: () -> LoyaltyIntent,
    ) {
        when (intent) {
            is StoresIntent.LoadBankCards -> scope.launch {
                val balanceVisibility = balanceVisibilitySupport.isVisible()
                // Takes the first value from clearLocal() and maps it with the stored visibility
                // flag. The mapped card is then treated exactly like a card chosen through
                // StartPayment, but without the Loading and Refreshing resets.
                bankCardEntityDao.clearLocal().first().toCardItem(balanceVisibility).value.let {
                    trackPaymentMethodEvent(it)
                    resolveSelectedCard(it, state().norviTec)
                }
            }

            is StoresIntent.StartPayment -> startPaymentFlow(intent.value, state().norviTec)

            StoresIntent.Dismiss -> publish(LoyaltyState.Loading)

            // The panel's back leaves the QR main.
            StoresIntent.Close, StoresIntent.CancelClicked -> publish(LoyaltyState.Reload)

            // Pairs the current payment card with the first stored loyalty card, as loaded in
            // loadVelveVelState.
            StoresIntent.SelectPaymentMethod -> loadVelveVelState(state().cardItem)

            is StoresIntent.NorviTecChosen -> {
                startCardFlow(intent.value, state().cardItem)
                // Without a loyalty card the balance is always shown; with one, the persisted
                // toggle decides.
                if (intent.value == null) {
                    dispatch(StoreExecutor.BalanceVisibility(true))
                } else {
                    dispatch(StoreExecutor.BalanceVisibility(velveVelSupport.isEnabled()))
                }
            }

            StoresIntent.Cancel -> postCardState(LoyaltyState.Cancelled)

            StoresIntent.Stop -> postCardState(LoyaltyState.Stopped)

            StoresIntent.Retry -> publish(LoyaltyState.Empty)

            StoresIntent.AddNorviTec -> {
                analyticsManager.track(AddNorviTecStartedEvent())
                analyticsPendingEventsManager.save(NorviTecAddedEvent(ScreenKind.QR))
                postCardState(LoyaltyState.Unlock)
            }

            StoresIntent.OpenSettings -> postCardState(LoyaltyState.Error)

            is StoresIntent.DeleteCard -> deleteCard(intent.value)

            // Runs the one-time-code request, or posts Error if a card already exists for the
            // phone number.
            StoresIntent.Load -> requestLoyaltyToken()

            // The panel's payment card opens the payment card list (or the debit card offer).
            StoresIntent.StartLoyal, StoresIntent.SearchClicked -> checkNorviTecVisibility(state().cardItem)

            StoresIntent.ResetSelection -> postCardState(LoyaltyState.Pending)

            is StoresIntent.Select -> publish(LoyaltyState.Selected(intent.value))

            // The panel's loyalty card opens the loyal card list (or the loyal card offer).
            StoresIntent.LoadLoyalCards, StoresIntent.SettingsClicked -> loadLoyalCards(state().norviTec)

            // Maps every stored SelriRen card with the current visibility flag and publishes the
            // whole mapped value as Data.
            StoresIntent.LoadSelriRen -> scope.launch {
                val balanceVisibility = balanceVisibilitySupport.isVisible()
                brariRaEntityDao.getAllCards().first().toBrariRaItem(balanceVisibility).value.let {
                    publish(LoyaltyState.Data(it))
                }
            }

            StoresIntent.ClearSelection -> publish(LoyaltyState.Refreshing)

            StoresIntent.Reset -> publish(LoyaltyState.Clear)

            // Back while an overlay shows: the three routers go back to their empty children.
            StoresIntent.Refresh -> listOf(LoyaltyState.Clear, LoyaltyState.Refreshing, LoyaltyState.Loading).forEach { publish(it) }

            is StoresIntent.ChooseLoyal -> publish(
                LoyaltyState.Token(
                    token = WebPageTag(intent.value),
                    photo = null,
                )
            )

            is StoresIntent.ChooseCard -> publish(LoyaltyState.Data(intent.value))

            is StoresIntent.ToggleBalance -> {
                val visible = velveVelSupport.isEnabled()
                // Dispatches only when the stored flag differs from the state, so repeated toggles
                // with no change send nothing.
                if (visible != state().isBalanceEnabled) {
                    dispatch(StoreExecutor.BalanceVisibility(visible))
                }
            }

            // Tracks a RemoveNorviTecEvent even though the intent reports an addition.
            StoresIntent.NorviTecAdded -> {
                analyticsManager.track(RemoveNorviTecEvent())
                publish(LoyaltyState.Done)
            }

            else -> Unit
        }
    }

    /**
     * Handles actions the store sends to itself; unlike intents, Fetch rebuilds the token directly
     * without signalling the channel.
     */
    override fun executeAction(
        action: BalanceAction,
        state: () -> LoyaltyIntent,
    ) {
        when (action) {
            is BalanceAction.Toast -> dispatch(StoreExecutor.ShowToast(action.value))

            BalanceAction.Refresh -> loadBalanceVisibility()

            is BalanceAction.Fetch -> scope.launch {
                val currentState = state()
                // The state is read once, so the card and loyalty card come from the same
                // snapshot.
                buildCardToken(currentState.cardItem, currentState.norviTec)
            }

            is BalanceAction.Select -> trackNorviTecEvent(action.value)

            is BalanceAction.PaymentMethod -> trackPaymentMethodEvent(action.value)

            is BalanceAction.Balance -> publish(LoyaltyState.Data(action.value))
        }
    }

    /**
     * Looks for a stored SelriRen card with the source phone number. If one is found, it posts
     * Error without any network call. Otherwise it requests an OTP and, on success, publishes
     * TokenFetched with that phone. Both outcomes hide the loading indicator.
     */
    private fun requestLoyaltyToken() {
        scope.launch {
            val phoneNumber = phoneNumberSourceSupport.getPhoneNumber()
            val existingCard = brariRaEntityDao.getCardByPhone(phoneNumber)
            if (existingCard != null) {
                postCardState(LoyaltyState.Error)
            } else {
                dispatch(StoreExecutor.ShowLoading)
                when (val result = withContext(coroutineDispatchers.io) {
                    selriRenRestClient.requestOtp(request = PhoneNumberRequest(phoneNumber = phoneNumber))
                }) {
                    is Result.Success -> {
                        dispatch(StoreExecutor.HideLoading)
                        publish(LoyaltyState.TokenFetched(phone = phoneNumber))
                    }
                    is Result.Failure -> {
                        dispatch(StoreExecutor.HideLoading)
                        postCardState(LoyaltyState.Error)
                    }
                }
            }
        }
    }

    /**
     * The SelriRen lookup runs only when no bank card is found, so a found bank card skips the
     * second query.
     */
    private fun checkNorviTecVisibility(cardItem: CardItem?) {
        scope.launch {
            val bankCard = bankCardEntityDao.validateState()
            // Cards is posted if either a bank card or a SelriRen card exists. Empty is posted only
            // when both lookups return null.
            if (bankCard != null) {
                publish(LoyaltyState.Cards(cardItem))
            } else {
                val brariRa = brariRaEntityDao.getFirstPhoneNumber()
                if (brariRa == null) {
                    publish(LoyaltyState.Empty)
                } else {
                    publish(LoyaltyState.Cards(cardItem))
                }
            }
        }
    }

    /**
     * Treats the result of norviTecEntityDao.clear() as a list; any element at all leads to
     * LoyalCards with the current loyalty card, and an empty list leads to NoLoyalCards.
     */
    private fun loadLoyalCards(norviTec: NorviTecItem?) {
        scope.launch {
            val cards = norviTecEntityDao.clear() as List<*>
            if (cards.isNotEmpty()) {
                publish(LoyaltyState.LoyalCards(norviTec = norviTec))
            } else {
                publish(LoyaltyState.NoLoyalCards)
            }
        }
    }

    /**
     * Unlike startCardFlow, this resets both Loading and Refreshing before the new payment card is
     * tracked and the token rebuilt.
     */
    private fun startPaymentFlow(cardItem: CardItem?, norviTec: NorviTecItem?) {
        scope.launch {
            publish(LoyaltyState.Loading)
            publish(LoyaltyState.Refreshing)
            trackPaymentMethodEvent(cardItem)
            resolveSelectedCard(cardItem, norviTec)
        }
    }

    private fun startCardFlow(norviTec: NorviTecItem?, cardItem: CardItem?) {
        scope.launch {
            publish(LoyaltyState.Loading)
            trackNorviTecEvent(norviTec)
            resolveSelectedCard(cardItem, norviTec)
        }
    }

    /**
     * Sending can suspend until the channel accepts the element, so the token is built only after
     * that point.
     */
    private suspend fun resolveSelectedCard(cardItem: CardItem?, norviTec: NorviTecItem?) {
        channel.send(element = EmptyValue)
        buildCardToken(cardItem, norviTec)
    }

    /**
     * Returns a null token, still dispatched, when neither card is active. Otherwise the token is
     * the literal 525 followed by a suffix and an optional phone part. For example, with no active
     * loyalty card, a bank card qrToken Q, phone P and a BankCardItem, the result is 525$Q$$P.
     */
    private suspend fun buildCardToken(cardItem: CardItem?, norviTec: NorviTecItem?) {
        val token = withContext(coroutineDispatchers.default) {
            val isBankCardActive = cardItem?.isActive == true
            val isNorviTecActive = norviTec?.isActive == true
            if (!isBankCardActive && !isNorviTecActive) return@withContext null
            // The current time is shifted by TOKEN_TIME_OFFSET_MS before the seconds are rounded.
            val time = System.currentTimeMillis() + TOKEN_TIME_OFFSET_MS
            val date = Date(time)
            // Seconds are rounded down to a 30-second step
            date.seconds = if (date.seconds < 30) 0 else 30
            // For a 13-digit millisecond value, the first ten digits are the whole epoch seconds,
            // so the sub-second part is dropped. After the rounding, the timestamp changes only
            // every 30 seconds.
            val timestamp = date.time.toString().substring(startIndex = 0, endIndex = 10).toLong()
            val bankCardNumber = when {
                isBankCardActive -> cardItem.qrToken
                else -> ""
            }
            val prefix = bralaRoSupport.getPhoneNumber()
            val telesysPrefix = when {
                // In a Kotlin string, "$$prefix" is a literal dollar sign followed by the value of
                // prefix, so this yields $P for phone P.
                prefix.isNotEmpty() && bankCardNumber.isNotEmpty() && cardItem is BankCardItem -> "$$prefix"
                else -> ""
            }
            // Adds a closing dollar before the phone part only when that part is present.
            val prefixSuffix = when {
                telesysPrefix.isNotEmpty() -> "$"
                else -> ""
            }
            val tokenSuffix = when {
                // Worked example: x=7, timestamp 1700000030 gives 11900000210/10 = 1190000021, so
                // shortX is 021. With y=30 and z=3, (1700000030-30)*3 = 5100000000, so shortDiff
                // is 000. Both are appended after qrId, followed by $, the bank card token (empty
                // if inactive), $ and the loyalty card number.
                isNorviTecActive -> buildString {
                    val xFactor = norviTec.xIdentifier.toLong()
                    val yFactor = norviTec.yIdentifier.toLong()
                    val zFactor = norviTec.zIdentifier.toLong()
                    val xModVal = (xFactor * timestamp / 10L).toString()
                    val shortX = xModVal.substring(xModVal.length - 3)
                    val diffMod = ((timestamp - yFactor) * zFactor).toString()
                    val shortDiff = diffMod.substring(diffMod.length - 3)
                    append(norviTec.qrId)
                    append(shortX)
                    append(shortDiff)
                    append("$")
                    append(bankCardNumber)
                    append("$")
                    append(norviTec.cardNumber)
                }
                else -> buildString {
                    append("$$bankCardNumber")
                    append(prefixSuffix)
                }
            }
            "525$tokenSuffix$telesysPrefix"
        }
        dispatch(StoreExecutor.TokenReady(token = token))
    }

    /**
     * Reads refusePaper from the profile and stores its inverse as the balance flag before
     * dispatching it. On failure, the persisted flag and the state stay as they were.
     */
    private fun loadBalanceVisibility() {
        scope.launch {
            when (val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.getProfile()
            }) {
                is Result.Success -> {
                    val visible = !result.value.data.refusePaper
                    velveVelSupport.setEnabled(isEnabled = visible)
                    dispatch(StoreExecutor.BalanceVisibility(visible = visible))
                }
                is Result.Failure -> Unit
            }
        }
    }

    /**
     * Uses only the first stored loyalty entity, mapped with the current visibility flag. An empty
     * list gives a null loyalty card, which is still tracked and used for the token.
     */
    private fun loadVelveVelState(cardItem: CardItem?) {
        scope.launch {
            val balanceVisibility = balanceVisibilitySupport.isVisible()
            val norviTec = (norviTecEntityDao.clear() as List<NorviTecEntity>).firstOrNull()?.toCardItem(balanceVisibility)?.value
            trackNorviTecEvent(norviTec)
            resolveSelectedCard(cardItem, norviTec)
        }
    }

    /**
     * The argument is sent as the phone number of the OTP request. On success, CardDeleted carries
     * it back. On failure, a banner shows the exception and no state is posted.
     */
    private fun deleteCard(deviceName: String) {
        scope.launch {
            dispatch(StoreExecutor.ShowLoading)
            when (val result = withContext(coroutineDispatchers.io) {
                selriRenRestClient.sendOtp(otpRequest = PhoneNumberRequest(phoneNumber = deviceName))
            }) {
                is Result.Success -> {
                    dispatch(StoreExecutor.HideLoading)
                    postCardState(LoyaltyState.CardDeleted(deviceName = deviceName))
                }
                is Result.Failure -> {
                    dispatch(StoreExecutor.HideLoading)
                    messageBannerManager.show(BannerResult.Failure(exception = result.exception))
                }
            }
        }
    }

    /**
     * The selection is always dispatched. A server refresh of the card follows only when the
     * UpdateBalanceQrFlag feature is on and a card is given.
     */
    private fun trackPaymentMethodEvent(cardItem: CardItem?) {
        dispatch(StoreExecutor.PaymentMethodSelected(cardItem))
        if (FeatureVisibility.isFeatureEnabled(UpdateBalanceQrFlag()) && cardItem != null) {
            dispatchCardEvent(cardItem)
        }
    }

    /**
     * Same rule as for payment methods: the balance request runs only with the feature flag on and
     * a non-null loyalty card.
     */
    private fun trackNorviTecEvent(norviTec: NorviTecItem?) {
        dispatch(StoreExecutor.NorviTecSelected(norviTec))
        if (FeatureVisibility.isFeatureEnabled(UpdateBalanceQrFlag()) && norviTec != null) {
            resolvePaymentAmount(norviTec)
        }
    }

    /**
     * Runs in its own coroutine, so callers return at once. The two resets reach subscribers
     * CARD_STATE_DELAY_MS before the target state.
     */
    private fun postCardState(newState: LoyaltyState) {
        scope.launch {
            publish(LoyaltyState.Loading)
            publish(LoyaltyState.Refreshing)
            delay(CARD_STATE_DELAY_MS)
            publish(newState)
        }
    }

    /**
     * VISA and MASTERCARD cards return at once. Other types are fetched by token and type name,
     * and the first returned entry is stored through retryFailed. That entry is then dispatched
     * again as the selected method, keeping the card's own balanceEnabled.
     */
    private fun processVirtualCard(cardItem: BankCardItem) {
        if (cardItem.type == CardType.VISA || cardItem.type == CardType.MASTERCARD) return
        scope.launch {
            when (val result = withContext(coroutineDispatchers.io) {
                bankCardRestClient.getBankCards(request = BankCardsRequest(listOf(BankCardsRequest.BankCardDataRequest(cardItem.token, cardItem.type.name))))
            }) {
                is Result.Success -> {
                    val entity = result.value.data.first().toCardItem(cardItem).value
                    bankCardEntityDao.retryFailed(entity)
                    dispatch(StoreExecutor.PaymentMethodSelected(entity.toCardItem(cardItem.balanceEnabled).value))
                }
                is Result.Failure -> Unit
            }
        }
    }

    /**
     * Only BankCardItem selections lead to a refresh; every other card type is ignored.
     */
    private fun dispatchCardEvent(cardItem: CardItem) {
        when (cardItem) {
            is BankCardItem -> {
                processVirtualCard(cardItem)
            }
            else -> Unit
        }
    }

    /**
     * Picks the balance entry whose codeCard equals the card number. It updates the stored entity
     * only if one exists for that code, then formats endBalance. No match, a missing balance or a
     * failed call dispatch nothing.
     */
    private fun resolvePaymentAmount(norviTec: NorviTecItem) {
        scope.launch {
            val amount = when (val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.getLoyalCardsBalances(request = GetLoyalCardsBalancesRequest(tokens = listOf(norviTec.cardToken)))
            }) {
                is Result.Success -> {
                    val balanceResponse = result.value.data.firstOrNull { it.codeCard == norviTec.cardNumber }
                    if (balanceResponse != null) {
                        (norviTecEntityDao.getById(balanceResponse.codeCard) as NorviTecEntity?)?.let {
                            norviTecEntityDao.update(CardDetailsMapper.toCardEntityModel(balanceResponse, it).value)
                        }
                    }
                    balanceResponse?.endBalance?.formatAmount()
                }
                is Result.Failure -> null
            }
            if (amount != null) {
                dispatch(StoreExecutor.AmountReady(amount = amount))
            }
        }
    }

    private companion object {
        /**
         * Pause between the Loading/Refreshing resets and the target state in postCardState.
         */
        const val CARD_STATE_DELAY_MS = 200L
        /**
         * Milliseconds added to the current time before the token timestamp is derived.
         */
        const val TOKEN_TIME_OFFSET_MS = 18_000_000L
    }

}
