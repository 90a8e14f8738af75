/*
 * Runs the history screen's logic as an MVIKotlin CoroutineExecutor. Startup actions from
 * NorviTecViewModel and user intents arrive here, and each becomes either a LanvaTecAction message
 * for NorviTecReducer or a NorviTecEffect published to the screen. Only OpenReceipt does
 * asynchronous work: it reads purchaseDetails from the current state and fetches a receipt on the
 * IO dispatcher. The reducer's isRequestingStoreReview flag is set before that request and cleared
 * on both outcomes, the same way the startup fetch brackets its own request.
 */
package app.mitavan

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import analytics2.DetailedCheckOpenedEvent
import analytics3.AnalyticsManager
import app.history.ReceiptTagsData
import app.mapper.item.toItemMapper
import itemmodel.ItemModel
import app.message2.BannerResult
import banner.MessageBannerManager
import result.Result
import dispatchers.DispatcherProvider
import network.StoreReviewRestClient
import gallenex.PaymentsRouterFactory
import store.review.StoreReviewRequest
import transaction.TransactionDetailsConfigurationData

class NorviTecHistoryViewModel(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val norviTecHistoryDetailedReceiptProducer: PaymentsRouterFactory,
    private val storeReviewRestClient: StoreReviewRestClient
) : CoroutineExecutor<NorviTecIntent, NorviTecAction, LanvaTecState, LanvaTecAction, NorviTecEffect>() {

    /**
     * Sends a LanvaTecAction to NorviTecReducer, which produces the next LanvaTecState.
     */
    private fun dispatchIntent(action: LanvaTecAction) {
        dispatch(action)
    }

    /**
     * Publishes a one-shot label to the screen and leaves state unchanged.
     */
    private fun dispatchEffect(effect: NorviTecEffect) {
        publish(effect)
    }

    override fun executeAction(
        action: NorviTecAction
    ) {
        // Startup mapping: Reset sets isRequestingStoreReview, ShowLoading clears it, and
        // HideLoading becomes a ShowBack effect, which the startup code sends when it cannot show
        // details.
        when (action) {
            is NorviTecAction.CardLoaded -> dispatchIntent(LanvaTecAction.SelectedCard(action.cardName))
            is NorviTecAction.CardDataLoaded -> dispatchIntent(LanvaTecAction.CardLoaded(action.cardName, action.data))
            is NorviTecAction.HideLoading -> dispatchEffect(NorviTecEffect.ShowBack)
            is NorviTecAction.ShowLoading -> dispatchIntent(LanvaTecAction.Retry)
            is NorviTecAction.Reset -> dispatchIntent(LanvaTecAction.OpenStoreReview)
        }
    }

    override fun executeIntent(
        intent: NorviTecIntent
    ) {
        when (intent) {
            is NorviTecIntent.Back -> dispatchEffect(NorviTecEffect.ShowBack)
            is NorviTecIntent.Refresh -> dispatchEffect(NorviTecEffect.ShowRefresh)
            is NorviTecIntent.Submit -> dispatchEffect(NorviTecEffect.ShowSubmit)
            is NorviTecIntent.Dismiss -> dispatchIntent(LanvaTecAction.Close)

            is NorviTecIntent.SelectCard -> {
                // The analytics event is tracked before the screen is told to open the card.
                analyticsManager.track(DetailedCheckOpenedEvent())
                dispatchEffect(NorviTecEffect.ShowCard(id = intent.id, date = intent.date))
            }

            is NorviTecIntent.Scan -> dispatchEffect(NorviTecEffect.ShowScan)

            is NorviTecIntent.Clear -> {
                // Publishes the same ShowSubmit as the Submit intent first, then clears the
                // factory.
                dispatchEffect(NorviTecEffect.ShowSubmit)
                norviTecHistoryDetailedReceiptProducer.clear()
            }

            is NorviTecIntent.OpenReceipt -> {
                // State is read when the intent arrives, so if no details have been loaded yet,
                // loadReceipt does nothing.
                loadReceipt(id = intent.id, purchaseDetails = state().purchaseDetails)
            }
        }
    }

    private fun loadReceipt(
        id: Int,
        purchaseDetails: TransactionDetailsConfigurationData?
    ) {
        // Both guards return silently, so without loaded details or a receiptId there is no
        // request and no flag change.
        val details = purchaseDetails ?: return
        val receiptId = details.receiptId ?: return

        scope.launch {
            // Marks the review request as running in state before the network call starts.
            dispatchIntent(LanvaTecAction.OpenStoreReview)
            // Only the request itself runs on the IO dispatcher, and the result is handled back on
            // the scope's dispatcher.
            val result = withContext(coroutineDispatchers.io) {
                storeReviewRestClient.getReceipt(
                    StoreReviewRequest(
                        receiptId = receiptId,
                        cardNumber = details.cardNumber
                    )
                )
            }
            when (result) {
                is Result.Success -> {
                    // Clears the running flag before publishing. The intent's id becomes the
                    // receipt's rating, and each positive and negative tag is mapped to an
                    // ItemModel in its original order.
                    dispatchIntent(LanvaTecAction.Retry)
                    dispatchEffect(
                        NorviTecEffect.ShowReceipt(
                            data = ReceiptTagsData(
                                receiptId = result.value.data.receiptId,
                                timeMillis = result.value.data.timeMillis,
                                cardNumber = result.value.data.cardNumber,
                                marketAddress = result.value.data.market.address,
                                positiveTags = result.value.data.tags.positive.map { tag ->
                                    tag.toItemMapper().state as ItemModel
                                },
                                negativeTags = result.value.data.tags.negative.map { tag ->
                                    tag.toItemMapper().state as ItemModel
                                },
                                rating = id,
                            )
                        )
                    )
                }

                is Result.Failure -> {
                    // On failure the flag is cleared as well and the error is shown in a banner,
                    // but no effect is published.
                    dispatchIntent(LanvaTecAction.Retry)
                    messageBannerManager.show(BannerResult.Failure(result.error))
                }
            }
        }
    }
}
