/*
 * Starts the history screen as an MVIKotlin bootstrapper, sending NorviTecAction messages that
 * NorviTecHistoryViewModel turns into state changes or effects. When the payload already carries
 * data, only the card title is resolved. Otherwise the card number, the transaction id and a card
 * token stored in the local DAO are all needed to fetch details from the network. Missing inputs
 * and a failed fetch both end with HideLoading.
 */
package app.mitavan

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.card4.NewsDao
import app.history.DateFormatter
import app.message2.BannerResult
import banner.MessageBannerManager
import result.Result
import dispatchers.DispatcherProvider
import support.LanguageSourceSupport
import norvitec.history.NorviTecHistoryDetailsRequest
import api.NorviTecRestClient
import lanvatec.PaymentsPayload
import core.resources.ResourceManager
import strings.OtpStrings
import app.card5.NorviTecEntity
import transaction.mapping.mapToDetails

class NorviTecViewModel(
    private val languageSourceSupport: LanguageSourceSupport,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val coroutineDispatchers: DispatcherProvider,
    private val payload: PaymentsPayload,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager
) : CoroutineBootstrapper<NorviTecAction>() {

    private fun dispatchAction(action: NorviTecAction) {
        dispatch(action)
    }

    // Falls back to the default title when the card is unknown or has no title.
    private suspend fun resolveTitle(): String {
        // The card number from payload.data takes precedence over payload.cardNumber, and if both
        // are null the default title is returned without a DAO lookup.
        val cardNumber = payload.data?.cardNumber ?: payload.cardNumber
            ?: return resourceManager.getString(OtpStrings.defaultCardTitle)
        // A missing entity, a null title and an empty title all lead to the default title.
        val title = (norviTecEntityDao.getById(cardNumber) as NorviTecEntity?)?.title
        return if (title.isNullOrEmpty()) resourceManager.getString(OtpStrings.defaultCardTitle) else title
    }

    private suspend fun fetchAndSaveCard(cardName: String, transactionId: String, token: String) {
        // Reset is sent before the request so the loading flag is set, and each branch below sends
        // ShowLoading to clear it.
        dispatchAction(NorviTecAction.Reset)
        when (
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.getHistoryDetails(
                    NorviTecHistoryDetailsRequest(
                        token = token,
                        transactionId = transactionId,
                    ),
                )
            }
        ) {
            is Result.Success -> {
                // Clears the flag first, then maps the response using a DateFormatter built for
                // the current locale.
                dispatchAction(NorviTecAction.ShowLoading)
                val items = result.value.data
                    .mapToDetails(
                        cardNumber = cardName,
                        dateFormatter = DateFormatter(languageSourceSupport.getLocale()),
                    )
                    .toHistoryItem()
                // The title is looked up again, so the stored card title or the default replaces
                // the raw card number; for example, card "1234" with no stored title shows the
                // default title.
                dispatchAction(
                    NorviTecAction.CardDataLoaded(
                        cardName = resolveTitle(),
                        data = items
                    )
                )
            }
            is Result.Failure -> {
                dispatchAction(NorviTecAction.ShowLoading)
                // HideLoading becomes a ShowBack effect, so the screen goes back, and the error is
                // then shown in a banner.
                dispatchAction(NorviTecAction.HideLoading)
                messageBannerManager.show(BannerResult.Failure(result.error))
            }
        }
    }

    override fun invoke() {
        scope.launch {
            // When the payload already has data, only the title is dispatched, and purchaseDetails
            // is not filled from that data here.
            if (payload.data != null) {
                dispatchAction(NorviTecAction.CardLoaded(resolveTitle()))
                return@launch
            }

            val cardName = payload.cardNumber
            val transactionId = payload.transactionId
            // The token comes from the locally stored entity for this card, and having no entity
            // or no token means no request is made.
            val token = if (cardName != null) (norviTecEntityDao.getById(cardName) as NorviTecEntity?)?.cardToken else null

            if (cardName != null && transactionId != null && token != null) {
                fetchAndSaveCard(
                    cardName = cardName,
                    transactionId = transactionId,
                    token = token,
                )
            } else {
                // Any missing card number, transaction id or token skips the network and sends
                // HideLoading.
                dispatchAction(NorviTecAction.HideLoading)
            }
        }
    }
}
