package loyaltycard.recovery

import aldatia.RecoverNorviTecViaCardNumberDataResponse
import api.NorviTecRestClient
import app.card.mapper.toDetailItem
import app.card4.NewsDao
import card.loyalty.GetLoyalCardsBalancesRequest
import result.Result
import support.CardReorderSupport

/**
 * Keeps a card that the server gave back by recovery on the device: its data is fetched by the
 * token the recovery answered with, and the first card kept becomes the main one. Without a token
 * or without the card's data nothing is kept.
 */
class LoyalCardRecoveryRepository(
    private val cardReorderSupport: CardReorderSupport,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
) {
    suspend fun recoverCard(data: RecoverNorviTecViaCardNumberDataResponse, cardNumber: String) {
        val token = data.token ?: return
        val result = norviTecRestClient.getLoyalCardsBalances(GetLoyalCardsBalancesRequest(listOf(token)))
        val details = (result as? Result.Success)?.value?.data?.getOrNull(0) ?: return
        val isFirstCard = (norviTecEntityDao.clear() as List<*>).isEmpty()
        cardReorderSupport.addCard(cardNumber)
        norviTecEntityDao.insert(details.toDetailItem(isMain = isFirstCard).map())
    }
}
