/*
 * Runs adding a bank card through a web checkout page. The Start action requests a payment URL and
 * stores the returned clientId and url through Data messages. Status and redirect intents then
 * check the card on the server using the stored clientId. If the card's masked PAN is already
 * stored locally, an "already added" banner is shown; otherwise the card is registered, saved,
 * tracked and announced. Errors and Close clear clientId and url and request a new URL. State
 * changes go to the reducer through dispatch, and screen results leave as HistoryModel labels
 * through publish.
 */
package addbankcard

import analytics3.AnalyticsManager
import app.card4.SyncRepository
import app.card.maskCardNumber
import app.card.toCardItem
import app.card5.BankCardEntity
import analytics.bankcard.BankCardAddedEvent
import app.data.bankcard.AddBankCardUrlRequest
import app.message2.BannerResult
import bankcard.CheckBankCardDataResponse
import bankcard.CheckBankCardRequest
import api.BankCardRestClient
import strings.OtpStrings
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import core.resources.ResourceManager
import status.ScreenEvent
import banner.MessageBannerManager
import result.Result
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckoutViewModel(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val bankCardEntityDao: SyncRepository,
    private val bankCardRestClient: BankCardRestClient,
    private val cardReorderSupport: CardReorderSupport,
    private val messageBannerManager: MessageBannerManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    private val resourceManager: ResourceManager,
) : BaseExecutor<AddBankCardIntent, AddBankCardAction, AddBankCardVisaMasterState, LoyaltyIntent, HistoryModel>() {
    /**
     * A card counts as saved only if fetchRecord finds an entry for the maskCardNumber form of the
     * PAN, so the lookup key must match the one used when saving.
     */
    private suspend fun isCardSaved(pan: String): Boolean {
        val normalizedPan =
            maskCardNumber(pan)

        return bankCardEntityDao.fetchRecord(
            normalizedPan,
        ) != null
    }

    private suspend fun showTitleBanner() {
        // Only the string lookup and banner construction run on the main dispatcher; show is then
        // called back in the caller's context.
        val message = withContext(coroutineDispatchers.main) {
            BannerResult.Failure(
                message = resourceManager.getString(
                    resId = OtpStrings.cardAlreadyAdded,
                ),
            )
        }
        messageBannerManager.show(result = message)
    }

    private suspend fun showTitleAndBodyBanner() {
        val message = withContext(coroutineDispatchers.main) {
            val title =
                resourceManager.getString(
                    resId = OtpStrings.cardAddedTitle,
                )

            val body =
                resourceManager.getString(
                    resId = OtpStrings.cardAddedBody,
                )

            BannerResult.Success(
                text = title,
                description = body,
            )
        }
        messageBannerManager.show(result = message)
    }

    /**
     * Runs in this order: register the PAN for reordering, store the entity, track analytics, show
     * the banner, then publish Done. The caller publishes Dismiss afterwards.
     */
    private suspend fun submitPaymentResult(
        data: CheckBankCardDataResponse,
        isFirstCard: Boolean,
    ) {
        cardReorderSupport.addCard(
            panNumber = maskCardNumber(
                data.maskedPan,
            ),
        )

        val entity = withContext(coroutineDispatchers.main) {
            data.toCardItem(
                isMain = isFirstCard,
            ).state as BankCardEntity
        }

        bankCardEntityDao.syncEntry(entity)

        analyticsManager.track(
            BankCardAddedEvent(entity.cardType.name),
        )

        showTitleAndBodyBanner()

        publish(
            HistoryModel.Done,
        )
    }

    /**
     * clientId is cleared before the new request, so a status or redirect that arrives before the
     * new Data finds null and is ignored.
     */
    private fun restartCheckout() {
        dispatch(LoyaltyIntent.Data(clientId = null, url = null))
        createPayment()
    }

    private fun handleResultStatus(
        clientId: String?,
        statusEffect: ScreenEvent,
    ) {
        // ACTIVE does nothing. SUCCESS without a stored clientId is also dropped, while ERROR
        // always starts a new checkout.
        when (statusEffect) {
            ScreenEvent.ACTIVE -> Unit

            ScreenEvent.CANCEL -> publish(HistoryModel.Dismiss)

            ScreenEvent.ERROR -> restartCheckout()

            ScreenEvent.SUCCESS -> {
                if (clientId == null) return

                completePayment(
                    clientId = clientId,
                )
            }
        }
    }

    private fun handleRedirect(
        clientId: String?,
        urlToProcess: String?,
    ) {
        // The URL must equal the fixed success address exactly; any other value, including null,
        // does nothing.
        if (urlToProcess != "https://shop.example/success") return
        if (clientId == null) return

        completePayment(
            clientId = clientId,
        )
    }

    private fun completePayment(
        clientId: String,
    ) {
        // This path dispatches no later request state; every outcome below ends by publishing
        // Dismiss.
        dispatch(LoyaltyIntent.Loading)

        scope.launch {
            // The server check runs on the io dispatcher, and the result is handled back in the
            // store's scope.
            val result = withContext(coroutineDispatchers.io) {
                bankCardRestClient.checkBankCard(
                    request = CheckBankCardRequest(
                        id = clientId,
                    ),
                )
            }

            when (result) {
                is Result.Failure -> {
                    messageBannerManager.show(
                        BannerResult.Failure(exception = result.exception),
                    )
                    publish(HistoryModel.Dismiss)
                }

                is Result.Success -> {
                    val data = result.value.data

                    val alreadyExists = isCardSaved(data.maskedPan)

                    // takeIf turns false into null, so an existing card takes the let branch and a
                    // new card takes the run branch.
                    alreadyExists.takeIf { it }?.let {
                        showTitleBanner()
                        publish(HistoryModel.Dismiss)
                    } ?: run {
                        // The list returned by clearLocal is used only to set isFirstCard. An
                        // empty list makes the new card the main card.
                        val cards = bankCardEntityDao.clearLocal()
                        submitPaymentResult(
                            data = data,
                            isFirstCard = cards.isEmpty(),
                        )
                        // On the new-card path, Done was already published inside
                        // submitPaymentResult, so Done and then Dismiss are both emitted.
                        publish(HistoryModel.Dismiss)
                    }
                }
            }
        }
    }

    override fun executeIntent(
        intent: AddBankCardIntent,
        getState: () -> AddBankCardVisaMasterState,
    ) {
        when (intent) {
            is AddBankCardIntent.ShowStatus -> {
                handleResultStatus(
                    clientId = getState().clientId,
                    statusEffect = intent.status,
                )
            }

            is AddBankCardIntent.OpenUrl -> {
                handleRedirect(
                    clientId = getState().clientId,
                    urlToProcess = intent.url,
                )
            }

            AddBankCardIntent.Back -> publish(
                HistoryModel.Dismiss,
            )

            // Close starts a fresh checkout, unlike Back, which leaves the screen.
            AddBankCardIntent.Close -> restartCheckout()
        }
    }

    override fun executeAction(
        action: AddBankCardAction,
        getState: () -> AddBankCardVisaMasterState,
    ) {
        // Only Start triggers work; any other action is ignored.
        action.takeIf {
            it is AddBankCardAction.Start
        }?.run {
            createPayment()
        }
    }

    /**
     * The phone number is read when the request is built, on the io dispatcher. After a failure,
     * clientId and url keep their current values (null after a restart) until a later request
     * succeeds.
     */
    private fun createPayment() {
        dispatch(LoyaltyIntent.Loading)
        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                bankCardRestClient.addBankCardUrl(
                    request = AddBankCardUrlRequest(
                        phoneNumber = phoneNumberSourceSupport.getPhoneNumber(),
                    ),
                )
            }
            when (result) {
                is Result.Failure -> {
                    dispatch(LoyaltyIntent.Failed)
                    messageBannerManager.show(
                        BannerResult.Failure(exception = result.exception),
                    )
                }

                is Result.Success -> {
                    result.value.data.apply {
                        // Loaded is dispatched before Data, so for one reduction isSuccess is
                        // already set while clientId and url still hold their previous values.
                        dispatch(LoyaltyIntent.Loaded)
                        dispatch(LoyaltyIntent.Data(clientId, paymentUrl))
                    }
                }
            }
        }
    }
}
