/*
 * Runs a one-shot card sync when bootstrapped and reports its outcome as a CardSyncResult. Loyalty
 * cards from NorviTecRestClient and changed bank cards from BankCardRestClient are processed in
 * parallel, and both must finish before anything else runs. After that, three local sources are
 * checked concurrently, Completed is dispatched with whether any of them returned data, and the
 * stored loyalty card numbers are sent to analytics.
 */
package app.checkin

import analytics3.AnalyticsManager
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import bankcards.BankCardsRequest
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import support.CardTokenSourceSupport
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import dispatchers.DispatcherProvider
import app.card5.BankCardEntity
import app.card5.NorviTecEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import card.loyalty.GetLoyalCardsBalancesRequest
import card.loyalty.MainNorviTecDataResponse
import mapper.CardDetailsMapper
import mapper.CardMapper
import result.Result

internal class CardTokenSyncTask(
    private val bankCardEntityDao: SyncRepository,
    private val norviTecEntityDao: NewsDao,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val analyticsManager: AnalyticsManager,
    private val norviTecRestClient: NorviTecRestClient,
    private val bankCardRestClient: BankCardRestClient,
    private val selriRenRestClient: SelriRenRestClient,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendCardTokensSourceSupport: CardTokenSourceSupport
) : CoroutineBootstrapper<CardSyncResult>() {

    override fun invoke() {
        scope.launch {
            runCardSyncScope()

            // All three lookups start at once; the || below stops waiting after the first true,
            // but the other lookups have already been started.
            val loyalCards = async { norviTecEntityDao.getAll() != null }
            val bankCards = async { bankCardEntityDao.validateState() != null }
            val zodPayCards = async { brariRaEntityDao.getFirstPhoneNumber() != null }
            val hasLoyalBankOrSelriRenCards =
                loyalCards.await() || bankCards.await() || zodPayCards.await()
            dispatch(CardSyncResult.Completed(hasLoyalBankOrSelriRenCards))
            reportNorviTecTokens()
        }
    }

    // region work orchestration
    private suspend fun runCardSyncScope() {
        // coroutineScope suspends until both children finish, so the presence checks in invoke see
        // the post-sync database; an exception in one child cancels the other.
        coroutineScope {
            launch { syncCardsFromServer() }
            launch { processBankCards() }
        }
    }

    private suspend fun processBankCards() {
        val changedCardEntities = bankCardEntityDao.pullChanges()
        // With no changed entities, no request is sent.
        if (changedCardEntities.isEmpty()) return
        syncSelriRenCards(changedCardEntities)
    }

    private suspend fun syncSelriRenCards(cardEntities: List<BankCardEntity>) {
        val bankCardsBalancesRequest =
            cardEntities.map { BankCardsRequest.BankCardDataRequest(it.bankCardToken, it.cardType.name) }
        // The request runs on the io dispatcher; on Failure nothing local is changed.
        when (val bankCardsResult = withContext(coroutineDispatchers.io) {
            bankCardRestClient.getBankCards(BankCardsRequest(bankCardsBalancesRequest))
        }) {
            is Result.Success -> {
                // Responses are matched to entities by position, e.g. 3 entities and 4 responses
                // skips the 4th response, while 2 responses leaves the 3rd entity untouched.
                for ((index, bankCardDataResponse) in bankCardsResult.value.data.withIndex()) {
                    val bankCardEntity = cardEntities.getOrNull(index) ?: continue
                    val updatedModel = CardMapper.toUpdatedEntity(bankCardDataResponse, bankCardEntity)
                    val updatedBankCardEntity = updatedModel.value
                    bankCardEntityDao.retryFailed(updatedBankCardEntity)
                    // Only the pre-update entity is acknowledged, and only when its stored PAN
                    // differs from maskedPan and is longer than 20 characters.
                    if (bankCardEntity.bankCardPanNumber != bankCardDataResponse.maskedPan &&
                        bankCardEntity.bankCardPanNumber.length > 20
                    ) {
                        bankCardEntityDao.acknowledge(bankCardEntity)
                    }
                }
            }
            is Result.Failure -> Unit
        }
    }

    private suspend fun syncCardsFromServer() {
        val loyalCardsResult = withContext(coroutineDispatchers.io) {
            val norviTecTokens = loadLoyalCardsIfSupported()
            norviTecRestClient.getLoyalCardsBalances(GetLoyalCardsBalancesRequest(norviTecTokens))
        }
        // On Failure the method returns before enabling token support, saving or deleting
        // anything.
        val loyalCards = when (loyalCardsResult) {
            is Result.Success -> loyalCardsResult.value
            is Result.Failure -> return
        }
        // Once enabled, later runs send an empty token list, because loadLoyalCardsIfSupported
        // checks this flag.
        sendCardTokensSourceSupport.enable()
        val loyalCardsData = loyalCards.data
        for (index in loyalCardsData.indices) {
            // Only the response at index 0 gets true as the second argument when a new entity is
            // inserted.
            syncCard(loyalCardsData[index], index)
        }
        saveNewCards(loyalCardsData)
    }

    private suspend fun syncCard(
        responseCardData: MainNorviTecDataResponse,
        index: Int
    ) {
        // Existing entities are looked up by codeCard and merged with the response; unknown ones
        // are inserted as new models.
        val oldNorviTecEntity = norviTecEntityDao.getById(responseCardData.codeCard) as NorviTecEntity?
        if (oldNorviTecEntity != null) {
            norviTecEntityDao.update(CardDetailsMapper.toCardEntityModel(responseCardData, oldNorviTecEntity).value)
        } else {
            norviTecEntityDao.insert(CardDetailsMapper.toCardModel(responseCardData, index == 0).value)
        }
    }

    private suspend fun loadLoyalCardsIfSupported(): List<String> =
        if (sendCardTokensSourceSupport.isEnabled()) {
            emptyList()
        } else {
            norviTecEntityDao.markAllRead() as List<String>
        }

    // Local cards that the server no longer returns are handed to the dao
    private suspend fun saveNewCards(loyalCards: List<MainNorviTecDataResponse>) {
        (norviTecEntityDao.clear() as List<NorviTecEntity>).forEach { norviTecEntity: NorviTecEntity ->
            if (!containsCardToken(loyalCards, norviTecEntity)) {
                // An entity is kept only if some response codeCard equals its cardPanNumber, so an
                // empty response list deletes every entity returned by clear().
                norviTecEntityDao.delete(norviTecEntity)
            }
        }
    }

    private fun containsCardToken(loyalCards: List<MainNorviTecDataResponse>, norviTecEntity: NorviTecEntity): Boolean =
        loyalCards.any { it.codeCard == norviTecEntity.cardPanNumber }
    // endregion work orchestration

    private suspend fun reportNorviTecTokens() {
        val loyaltyCardsTokens = (norviTecEntityDao.clear() as List<NorviTecEntity>)
            .map { it.cardPanNumber }
        // Exactly five events, user_loy_card_1 to user_loy_card_5, are always sent; e.g. with 2
        // stored cards, events 3 to 5 carry an empty string, and cards after the fifth are not
        // reported.
        for (index in 0 until 5) {
            analyticsManager.trackEvent("user_loy_card_${index + 1}", loyaltyCardsTokens.getOrElse(index) { "" })
        }
    }

    private companion object
}
