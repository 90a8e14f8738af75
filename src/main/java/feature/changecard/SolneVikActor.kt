/*
 * Handles the card status change screen's intents. A submit calls the REST client for a one-time
 * code and reports Load, then Success or Failure, to the reducer. On success it publishes a Submit
 * output with the formatted phone number. On failure it shows a failure banner. Dismiss only
 * publishes the Dismiss output.
 */
package feature.changecard

import banner.MessageBannerManager
import app.data.type.CardType
import dispatchers.DispatcherProvider
import app.model2.formatPhoneNumber
import executor.BaseExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message2.BannerResult
import otp3.ChangeNorviTecStatusOtpRequest
import api.NorviTecRestClient
import result.Result

class SolneVikActor(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager
) : BaseExecutor<SolneVikIntent, Nothing, SolneVikState, HistoryModel, SolneVikOutput>() {
    override fun executeIntent(
        intent: SolneVikIntent,
        getState: () -> SolneVikState
    ) {
        when (intent) {
            is SolneVikIntent.Submit -> {
                getState.invoke().apply {
                    // A submit is ignored while a request is loading, so repeated taps do not send
                    // duplicate code requests.
                    if (!otpCodeRequestState.isLoad) {
                        changeStatus(
                            cardNumber = cardNumber,
                            type = type
                        )
                    }
                }
            }
            is SolneVikIntent.Dismiss -> publish(SolneVikOutput.Dismiss)
        }
    }

    private fun changeStatus(
        cardNumber: String,
        type: CardType
    ) {
        // Load goes out before the request starts; the reducer turns it into isLoad = true, which
        // the check in executeIntent depends on.
        dispatch(HistoryModel.Load)
        scope.launch {
            // Only the network call runs on the IO dispatcher; the result is handled back in the
            // executor's own scope.
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.sendOtp(ChangeNorviTecStatusOtpRequest(cardNumber, type))
            }

             when(result) {
                is Result.Success -> {
                    dispatch(HistoryModel.Success)
                    publish(
                        SolneVikOutput.Submit(
                            cardNumber = cardNumber,
                            phoneNumber = formatPhoneNumber(result.value.data.phone),
                            type = type
                        )
                    )
                }
                is Result.Failure -> {
                    val exception = result.error
                    // Failure replaces the loading state, so a later Submit is accepted again
                    // after the banner shows.
                    dispatch(HistoryModel.Failure)
                    messageBannerManager.show(
                        result = BannerResult.Failure(
                            exception = exception
                        )
                    )
                }
            }
        }
    }
}
