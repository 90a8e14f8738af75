/*
 * Runs the side effects of the block-card store. A block event dispatches Loading, then calls the
 * REST client on the IO dispatcher with the holder's card number. On success it marks the local
 * card record inactive, shows a success banner, dispatches Success and publishes the card number
 * as a label. On failure it dispatches Failure and shows an error banner built from the failure
 * value. Dismiss events are only forwarded as labels.
 */
package blockcard.store

import app.card4.SyncRepository
import app.cardlink.CardNumberHolder
import app.message2.BannerResult
import app.network.model3.VelreRoRequest
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.BankCardRestClient
import result.Result
import strings.OtpStrings

class VelreRoExecutor(
    private val bankCardEntityDao: SyncRepository,
    private val bankCardRestClient: BankCardRestClient,
    private val velreRoPayload: CardNumberHolder,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
) : CoroutineExecutor<VelreRoEvent, Nothing, VelreRoState, VelreRoAction, VelreRoIntent>() {

    override fun executeIntent(
        intent: VelreRoEvent) {
        when (intent) {
            is VelreRoEvent.BlockRequested -> if (!state().blockRequestState.isLoad) onBlockRequested()
            is VelreRoEvent.Dismiss -> publish(VelreRoIntent.Dismissed)
        }
    }

    private fun onBlockRequested() {
        dispatch(VelreRoAction.Loading)
        scope.launch {
            val bankCardToken = velreRoPayload.cardNumber
            when (val response = withContext(coroutineDispatchers.io) {
                bankCardRestClient.velreRo(
                    VelreRoRequest(bankCardToken = bankCardToken)
                )
            }) {
                is Result.Success -> {
                    // The local record is updated before Success is dispatched, so observers of
                    // the success state or label see the card already inactive.
                    blockCard(bankCardToken)
                    fetchCardDetails()
                    dispatch(VelreRoAction.Success)
                    publish(VelreRoIntent.CardNumberSubmitted(bankCardToken))
                }
                is Result.Failure -> {
                    dispatch(VelreRoAction.Failure)
                    messageBannerManager.show(
                        BannerResult.Failure(
                            exception = response.value
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns without writing when no local record matches the token; the remote block has still
     * succeeded in that case.
     */
    private suspend fun blockCard(bankCardToken: String) {
        val entity = bankCardEntityDao.fetchRecord(bankCardToken)
        val updatedEntity = entity?.copy(
            isActive = false
        ) ?: return
        bankCardEntityDao.applyRemote(updatedEntity)
    }

    /**
     * Builds the success banner text on the main dispatcher and then shows it; nothing is fetched
     * here despite the name.
     */
    private suspend fun fetchCardDetails() {
        withContext(coroutineDispatchers.main) {
            BannerResult.Success(
                description = resourceManager.getString(OtpStrings.blockCardSuccessDescription),
                text = resourceManager.getString(OtpStrings.blockCardSuccessText),
            )
        }.let { bannerState ->
            messageBannerManager.show(bannerState)
        }
    }
}
