/*
 * Handles delete-card intents for one card, chosen by the phone number the executor is built with.
 * A close intent publishes the close label at once. A delete intent launches a coroutine that
 * removes the stored card and its reorder entry, then shows a deleted-card banner, then publishes
 * the phone number label. The steps keep that order because each one suspends before the next
 * starts.
 */
package deletecard

import banner.MessageBannerManager
import app.call.PhoneNumber
import app.card4.BrariRaEntityDao
import app.message2.BannerResult
import strings.OtpStrings
import support.CardReorderSupport
import executor.BaseExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteBrariRaExecutor(
    private val cardReorderSupport: CardReorderSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val payload: PhoneNumber,
    private val resourceManager: ResourceManager,
    private val brariRaEntityDao: BrariRaEntityDao
) : BaseExecutor<DeleteCardIntent, Nothing, MyState, Nothing, CardAction>() {
    override fun executeIntent(intent: DeleteCardIntent, getState: () -> MyState) {
        when (intent) {
            is DeleteCardIntent.Close -> publish(CardAction.CloseAction)
            is DeleteCardIntent.DeleteSelected -> {
                deleteSelectedCard()
            }
        }
    }

    private fun deleteSelectedCard() {
        // All steps run in one coroutine, so the label is published only after the deletion and
        // the banner have finished.
        scope.launch {
            deleteCard(payload.phoneNumber)
            showDeletedBanner()
            publish(CardAction.PhoneNumberAction(payload.phoneNumber))
        }
    }

    // The banner is built on the dispatcher, then shown from the calling context.
    private suspend fun showDeletedBanner() {
        val banner = withContext(coroutineDispatchers.main) {
            val card = resourceManager.getString(OtpStrings.card)
            val bannerMessage = resourceManager.getString(OtpStrings.cardDeleted)
            BannerResult.Success(
                description = bannerMessage,
                text = card
            )
        }
        messageBannerManager.show(banner)
    }

    private suspend fun deleteCard(phoneNumber: String) {
        // If no card is stored for the number, nothing is deleted, but the caller still shows the
        // banner and publishes the label.
        val card = brariRaEntityDao.getCardByPhone(phoneNumber) ?: return
        brariRaEntityDao.deleteCard(card)
        cardReorderSupport.removePhoneCard(phoneNumber)
    }
}
