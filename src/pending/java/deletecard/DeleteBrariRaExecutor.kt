package deletecard

import app.banner.MessageBannerManager
import app.call.PhoneNumber
import app.card4.BrariRaEntityDao
import app.message2.BannerResult
import app.otp.OtpStrings
import app.reorder.CardReorderSupport
import core.executor.BaseExecutor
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
) : BaseExecutor<DeleteCardIntent, MyState, CardAction, Nothing>() {
    override fun handleIntent(intent: DeleteCardIntent, getState: () -> MyState) {
        when (intent) {
            is DeleteCardIntent.Close -> sendIntent(CardAction.CloseAction)
            is DeleteCardIntent.DeleteSelected -> {
                deleteSelectedCard()
            }
        }
    }

    private fun deleteSelectedCard() {
        // Steps run in sequence: delete, then banner, then the action, so the action follows both.
        scope().launch {
            deleteCard(payload.phoneNumber)
            showDeletedBanner()
            // Sent even when no card matched, since deleteCard returns quietly in that case.
            sendIntent(CardAction.PhoneNumberAction(payload.phoneNumber))
        }
    }

    // The banner is built on the dispatcher, then shown from the calling context.
    private suspend fun showDeletedBanner() {
        val banner = withContext(coroutineDispatchers.main) {
            val card = resourceManager.getString(OtpStrings.card)
            val bannerMessage = resourceManager.getString(OtpStrings.cardDeleted)
            BannerResult.Success(
                title = bannerMessage,
                message = card
            )
        }
        messageBannerManager.show(banner)
    }

    private suspend fun deleteCard(phoneNumber: String) {
        // No stored card for this number: nothing is deleted and reordering is not notified.
        val card = brariRaEntityDao.findByPhoneNumber(phoneNumber) ?: return
        brariRaEntityDao.delete(card)
        // Reordering is told only after the row has been deleted.
        cardReorderSupport.onCardDeleted(phoneNumber)
    }
}
