/*
 * Handles the two intents of a delete-card dialog. Dismiss publishes a dismiss label at once.
 * ConfirmDelete starts a coroutine that looks up the card by the number in the injected
 * CardInputState, hands the entity to the repository and the reorder support, and shows a success
 * banner built on the main dispatcher. It then tracks a deletion event and publishes a label with
 * the card number. With Nothing as its message type, the executor cannot change store state.
 */
package deletebankcard

import analytics3.AnalyticsManager
import app.card.events.CardDeletedEvent
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.cardinput2.CardInputState
import app.message2.BannerResult
import core.resources.ResourceManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import strings.OtpStrings
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.CardReorderSupport

class DeleteBankCardActor(private val analyticsManager: AnalyticsManager,
    private val bankCardEntityDao: SyncRepository,
    private val cardReorderSupport: CardReorderSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val deleteBankCardPayload: CardInputState,
    private val messageBannerManager: MessageBannerManager, private val resourceManager: ResourceManager) : CoroutineExecutor<DeleteBankCardIntent, Nothing, DeleteBankCardState, Nothing, DeleteBankCardLabel>() {
    override fun executeIntent(intent: DeleteBankCardIntent) {
        when (intent) {
            is DeleteBankCardIntent.Dismiss -> publish(DeleteBankCardLabel.Dismiss)
            is DeleteBankCardIntent.ConfirmDelete -> {
                deleteBankCard()
            }
        }
    }

    /**
     * This method delete bank card and show delete message to user
     */
    private fun deleteBankCard() {
        scope.launch {
            val cardNumber = deleteBankCardPayload.cardNumber
            // If no record matches the card number, the coroutine ends here, so no banner, event
            // or ConfirmDelete label follows.
            val bankCardEntity = bankCardEntityDao.fetchRecord(cardNumber) ?: return@launch
            deleteBankCard(bankCardEntity)
            showDeleteMessage()
            analyticsManager.trackEvent(CardDeletedEvent(bankCardEntity.cardType))
            // Published last, so listeners hear of the deletion only after the repository,
            // reorder, banner and analytics calls have returned.
            publish(DeleteBankCardLabel.ConfirmDelete(cardNumber))
        }
    }

    /**
     * This method removes the card from the repository and updates the card order
     */
    private suspend fun deleteBankCard(bankCardEntity: BankCardEntity) {
        bankCardEntityDao.pushEntry(bankCardEntity)
        // Reordering is keyed by the entity's PAN field, not by the payload's card number.
        cardReorderSupport.removeCard(bankCardEntity.bankCardPanNumber)
    }

    /**
     * This method show delete message once card is removed
     */
    private suspend fun showDeleteMessage() {
        val result = withContext(coroutineDispatchers.main) {
            val title = resourceManager.getString(OtpStrings.cardDeletedTitle)
            val subtitle = resourceManager.getString(OtpStrings.cardDeletedSubtitle)
            // Passes the subtitle first and the title second.
            BannerResult.Success(subtitle, title)
        }
        messageBannerManager.show(result)
    }

}
