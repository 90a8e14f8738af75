/*
 * Handles the delete screen's intents. A Delete intent is ignored while a request is already
 * loading. Otherwise it marks the state as loading and calls the remote delete on the IO
 * dispatcher with the card number from the injected params. On success it removes the card
 * locally, marks success, shows a success banner and publishes the card number; on failure it
 * marks failure and shows an error banner with the exception. Dismiss only publishes the Dismissed
 * effect. State changes go to the reducer as dispatched messages, and effects go out through
 * publish.
 */
package app.norvitec.delete

import app.card3.CardParams
import app.card5.NorviTecEntity
import app.card4.NewsDao
import app.message2.BannerResult
import banner.MessageBannerManager
import card.delete.DeleteNorviTecRequest
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import executor.BaseExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.CardReorderSupport
import api.NorviTecRestClient
import result.Result
import strings.OtpStrings

internal class DeleteNorviTecExecutor(
    private val cardReorderSupport: CardReorderSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val deleteNorviTecPayload: CardParams,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
) : BaseExecutor<DeleteNorviTecIntent, Nothing, DeleteNorviTecState, DeleteNorviTecMsg, DeleteNorviTecEffect>() {
    override fun executeIntent(
        intent: DeleteNorviTecIntent,
        getState: () -> DeleteNorviTecState,
    ) {
        when (intent) {
            is DeleteNorviTecIntent.Delete -> {
                // startDelete dispatches Load before it launches the coroutine, so a second Delete
                // during the request sees isLoad and is dropped. After Success or Failure, isLoad
                // is false again, so Delete is accepted again.
                if (!getState().deleteRequestState.isLoad) {
                    startDelete()
                }
            }

            is DeleteNorviTecIntent.Dismiss -> {
                publish(DeleteNorviTecEffect.Dismissed)
            }
        }
    }

    private fun startDelete() {
        dispatch(DeleteNorviTecMsg.Load)
        scope.launch {
            val cardNumber = deleteNorviTecPayload.cardNumber
            when (
                val response =
                    withContext(coroutineDispatchers.io) {
                        norviTecRestClient.delete(
                            body = DeleteNorviTecRequest(cardNumber = cardNumber),
                        )
                    }
            ) {
                is Result.Success -> {
                    response.value
                    // The local row is removed before Success is dispatched and the effect is
                    // published, all in the same coroutine.
                    deleteNorviTec(cardNumber)
                    dispatch(DeleteNorviTecMsg.Success)
                    showDeleteBanner()
                    publish(
                        DeleteNorviTecEffect.CardNumberEffect(
                            cardNumber,
                        ),
                    )
                }

                is Result.Failure -> {
                    val exception = response.exception
                    dispatch(DeleteNorviTecMsg.Failure)
                    messageBannerManager.show(BannerResult.Failure(exception))
                }
            }
        }
    }

    private suspend fun showDeleteBanner() {
        val bannerResult =
            withContext(coroutineDispatchers.main) {
                BannerResult.Success(
                    description = resourceManager.getString(OtpStrings.deleteBannerDescription),
                    text = resourceManager.getString(OtpStrings.deleteBannerLabel),
                )
            }
        messageBannerManager.show(bannerResult)
    }

    private suspend fun deleteNorviTec(cardNumber: String) {
        // Returns without touching reorder support when no local entity has this card number.
        val deletedEntity = norviTecEntityDao.getById(cardNumber) as NorviTecEntity? ?: return
        norviTecEntityDao.delete(deletedEntity)
        cardReorderSupport.removeCard(cardNumber)

        // When the removed card was the main one, the remaining card becomes main.
        val currentEntity = norviTecEntityDao.getAll() as NorviTecEntity? ?: return
        if (!deletedEntity.isMain) return
        norviTecEntityDao.update(currentEntity.copy(isMain = true))
    }
}
