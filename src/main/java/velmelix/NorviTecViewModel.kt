/*
 * Handles intents from a card-adding screen. Each intent becomes a state change sent through
 * dispatch or a one-off UI effect sent through publish. The Dismiss intent starts the main flow.
 * It checks the DAO for the card's digits, then sends an add request on the io dispatcher, then
 * either saves the card locally or hands off through SubmitCard. Time spent on the screen builds
 * up in state through TimeoutElapsed. It is reported with the inputMode field, and only while the
 * state's isSent flag is unset.
 */
package velmelix

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import timing.ElapsedTimer
import app.analytics.base.NorviTecAddedEvent
import app.card.mapper.toCardItem
import app.card.mapper.toDetailItemWithExtra
import app.card4.NewsDao
import app.norvitec.analytics.AddNorviTecInfoEvent
import app.norvitec.analytics.InputMode
import app.velmelix.AddNorviTecRequest
import app.velmelix.AddNorviTecResponse
import app.velmelix.NorviTecDataResponse
import api.NorviTecRestClient
import app.message2.BannerResult
import banner.MessageBannerManager
import app.webpage3.WebPageTag
import card.loyalty.GetLoyalCardsBalancesRequest
import card.loyalty.MainNorviTecDataResponse
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import loyaltyanalytics.LoyaltyCardScreenEvent
import velmelix.AddNorviTecIntent
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import executor.BaseExecutor
import result.Result
import strings.OtpStrings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class NorviTecViewModel public constructor(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val pendingEventsManager: AnalyticsPendingEventsManager,
    private val cardReorderSupport: CardReorderSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    private val resourceManager: ResourceManager
) : BaseExecutor<AddNorviTecIntent, Nothing, AddNorviTecDataInputState, NorviTecMessage, NorviTecEffect>() {

    /**
     * Starts as KEYBOARD and is switched to SCANNER by the Close intent. It is read only when the
     * session-duration event is built.
     */
    private var inputMode = InputMode.KEYBOARD

    /**
     * Both strings are resolved on the main dispatcher. The finished banner is then shown on the
     * caller's context.
     */
    private suspend fun showCardAddedBanner() {
        val banner = withContext(coroutineDispatchers.main) {
            val title = resourceManager.getString(OtpStrings.cardAddedTitle)
            val message = resourceManager.getString(OtpStrings.cardAddedMessage)

            BannerResult.Success(
                description = message,
                text = title
            )
        }

        messageBannerManager.show(banner)
    }

    override fun executeIntent(intent: AddNorviTecIntent, getState: () -> AddNorviTecDataInputState) {
        when (intent) {
            is AddNorviTecIntent.Dismiss -> {
                val state = getState()
                checkCardNumber(state)
            }

            is AddNorviTecIntent.Confirm -> publish(NorviTecEffect.Navigate)

            is AddNorviTecIntent.CardNumberEntered -> {
                dispatch(NorviTecMessage.CodeScanned(intent.cardNumber))
            }

            is AddNorviTecIntent.Scan -> publish(NorviTecEffect.ShowLoading)
            is AddNorviTecIntent.TimeoutElapsed -> {
                // Time is added only while the duration event has not been sent. For example, a
                // stored 3000 plus a timeoutMillis of 1000 dispatches TimeSpent(4000).
                if (getState().analyticsState.isSent.not()) {
                    dispatch(
                        NorviTecMessage.TimeSpent(
                            getState().analyticsState.timeSpent + intent.timeoutMillis
                        )
                    )
                }
            }

            is AddNorviTecIntent.Submit -> publish(NorviTecEffect.Close)
            is AddNorviTecIntent.Cancel -> publish(NorviTecEffect.Finish)
            is AddNorviTecIntent.Close -> {
                // The mode is changed before the Dismiss effect, so any duration event reported
                // afterwards carries SCANNER.
                inputMode = InputMode.SCANNER

                publish(NorviTecEffect.Dismiss)
            }
            is AddNorviTecIntent.TagSelected -> submitCode(intent.tag)

            is AddNorviTecIntent.PhoneNumberEntered -> {
                dispatch(NorviTecMessage.PhoneNumberChanged(intent.phoneNumber))
            }

            is AddNorviTecIntent.CodeEntered -> {
                dispatch(NorviTecMessage.CardNumberChanged(intent.code))
                dispatch(NorviTecMessage.CardNumberChanged(null))
            }

            is AddNorviTecIntent.Retry -> dispatch(NorviTecMessage.PhoneNumberChanged(""))
        }
    }

    /**
     * Wraps the raw string in a WebPageTag and asks the UI to open that page. No state is touched.
     */
    private fun submitCode(value: String) {
        val tag = WebPageTag(value)

        publish(NorviTecEffect.OpenWebPage(tag))
    }

    /**
     * Both numbers are reduced to their digits before use, so "+7 (912) 345" becomes "7912345".
     * The phone number from phoneNumberSourceSupport is reduced the same way, so formatting
     * differences do not affect the comparison below.
     */
    private suspend fun registerCard(state: AddNorviTecDataInputState) {
        val phoneNumber = state.phoneNumber.filter { it.isDigit() }.toString()
        val cardNumber = state.cardNumber.filter { it.isDigit() }.toString()

        val phoneSource = phoneNumberSourceSupport.getPhoneNumber().filter { it.isDigit() }.toString()

        // LoadingStarted is paired with the LoadingFinished at the end, which both the success and
        // failure branches reach.
        dispatch(NorviTecMessage.LoadingStarted)

        val response = withContext(coroutineDispatchers.io) {
            norviTecRestClient.addNorviTec(
                AddNorviTecRequest(
                    cardNumber = cardNumber,
                    phoneNumber = phoneNumber
                )
            )
        }

        when (response) {
            is Result.Success -> {
                val data = response.value

                // The card is saved directly only when the entered number matches the number from
                // phoneNumberSourceSupport. Otherwise the duration is reported and SubmitCard
                // carries the unfiltered phone number from state, with isLoading true only when
                // newCard is true.
                if (phoneNumber == phoneSource) {
                    saveCard(state, data, cardNumber)
                } else {
                    trackSessionDuration(state.analyticsState)

                    publish(
                        NorviTecEffect.SubmitCard(
                            phoneNumber = state.phoneNumber,
                            cardNumber = cardNumber,
                            isLoading = data.newCard == true
                        )
                    )
                }
            }

            is Result.Failure -> {
                messageBannerManager.show(
                    BannerResult.Failure(exception = response.value)
                )
            }
        }

        dispatch(NorviTecMessage.LoadingFinished)
    }

    private suspend fun saveCard(
        state: AddNorviTecDataInputState,
        data: AddNorviTecResponse,
        cardNumber: String
    ) {
        // A new card that needs an OTP goes to SubmitCard instead of being saved. If data.data is
        // null, nothing is saved and no banner or Close is shown.
        if (data.newCard == true && data.otpRequired == true) {
            publish(
                NorviTecEffect.SubmitCard(
                    phoneNumber = state.phoneNumber,
                    cardNumber = cardNumber,
                    isLoading = true
                )
            )
        } else {
            data.data?.let {
                fetchCardDetails(it, cardNumber)

                cardReorderSupport.addCard(cardNumber)

                analyticsManager.trackEvent(LoyaltyCardScreenEvent())

                showCardAddedBanner()

                trackSessionDuration(state.analyticsState)

                publish(NorviTecEffect.Close)
            }
        }

        // Any pending NorviTecAddedEvent is tracked and then removed on every branch, so it is
        // sent at most once per stored instance.
        pendingEventsManager.find(NorviTecAddedEvent::class)
            ?.let(analyticsManager::trackEvent)
        pendingEventsManager.remove(NorviTecAddedEvent::class)
    }

    /**
     * Requests balances for this card's single token. It keeps the first entry, or null when the
     * call fails or returns an empty list, so updateCardState can fall back to the plain item.
     */
    private suspend fun fetchCardDetails(data: NorviTecDataResponse, cardNumber: String) {
        val response = withContext(coroutineDispatchers.io) {
            norviTecRestClient.getLoyalCardsBalances(
                request = GetLoyalCardsBalancesRequest(
                    tokens = listOf(
                        data.token
                    )
                )
            )
        }

        val detailsResponse = if (response is Result.Success) {
            response.value.data.getOrNull(0)
        } else {
            null
        }

        updateCardState(data, cardNumber, detailsResponse)
    }

    /**
     * Looks the card up by its digits-only number. A non-null row means the card is already
     * stored.
     */
    private suspend fun cardExists(cardNumber: String): Boolean =
        norviTecEntityDao.getById(cardNumber) != null

    private suspend fun updateCardState(
        data: NorviTecDataResponse,
        cardNumber: String,
        details: MainNorviTecDataResponse?
    ) {
        withContext(coroutineDispatchers.main) {
            // The card is marked as main only when the list returned by clear() is empty. That
            // flag is passed into both item builders below.
            val isFirstCard = (norviTecEntityDao.clear() as List<*>).isEmpty()

            // With balance details, the richer detail item is built. Without them, toCardItem is
            // used. Either result goes through map() before the reorder list and the DAO receive
            // it.
            val norviTecItem = (details?.let {
                data.toDetailItemWithExtra(cardNumber, isFirstCard, it)
            } ?: data.toCardItem(
                cardNumber = cardNumber,
                isMain = isFirstCard
            )).map()

            cardReorderSupport.addCard(norviTecItem.cardPanNumber)

            norviTecEntityDao.insert(norviTecItem)
        }
    }

    /**
     * Returns early once the event has been sent. Otherwise it sums the stored time and the
     * timer's elapsed milliseconds and divides by 1000, so 4000 plus 2500 gives 6500 before
     * division. It then dispatches AnalyticsSent.
     */
    private fun trackSessionDuration(timeSpent: AddNorviTecDataInputState.ScreenAnalyticsState) {
        if (timeSpent.isSent) {
            return
        }

        val seconds = (timeSpent.timeSpent + analyticsTimer.elapsedMillis()) / 1000

        analyticsManager.trackEvent(AddNorviTecInfoEvent(seconds, inputMode))
        dispatch(NorviTecMessage.AnalyticsSent)
    }

    private fun checkCardNumber(state: AddNorviTecDataInputState) {
        // Runs in the executor's scope so the suspend DAO and network calls can be made from the
        // non-suspending intent handler.
        scope.launch {
            val cardNumber = state.cardNumber.filter { it.isDigit() }.toString()
            // A card whose digits are already stored gets the "already added" banner, and no
            // request is sent.
            if (cardExists(cardNumber)) {
                showErrorBanner()
            } else {
                registerCard(state)
            }
        }
    }

    private suspend fun showErrorBanner() {
        // Only the string lookup is moved to the main dispatcher. The failure banner then carries
        // that text as its message.
        val text = withContext(coroutineDispatchers.main) {
            resourceManager.getString(OtpStrings.cardAlreadyAddedMessage)
        }

        messageBannerManager.show(BannerResult.Failure(message = text))
    }
}
