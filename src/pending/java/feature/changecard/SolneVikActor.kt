package feature.changecard

import banner.MessageBannerManager
import card.CardType
import dispatchers.DispatcherProvider
import app.error.WrappedThrowable
import format.formatPhoneNumber
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message2.BannerResult
import otp3.OtpRequest
import rest.LoyalCardRestClient
import result.Result

internal class SolneVikActor(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: LoyalCardRestClient,
    private val messageBannerManager: MessageBannerManager
) : d1.f_2<Intent, HistoryModel, Label, SolneVikState>() {
    override fun h(
        intent: Intent,
        getState: () -> SolneVikState
    ) {
        when (intent) {
            is Intent.Submit -> {
                getState.invoke().apply {
                    // Submit is ignored while a request is in flight, so repeated Submit intents
                    // send only one OTP request.
                    if (!otpCodeRequestState.isLoad) {
                        changeStatus(
                            cardNumber = cardNumber,
                            type = type
                        )
                    }
                }
            }
            is Intent.Dismiss -> j(Label.Dismiss)
        }
    }

    private fun changeStatus(
        cardNumber: String,
        type: CardType
    ) {
        // Load is dispatched synchronously before launching, so isLoad is already set when the
        // next Submit arrives.
        f(HistoryModel.Load)
        i().launch {
            // Only the network call moves to the IO dispatcher; the result is handled back in the
            // launching scope.
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.requestOtp(OtpRequest(cardNumber, type))
            }

             when(result) {
                is Result.Success -> {
                    // Success is dispatched before the Submit label, so isLoad is already cleared
                    // when the label is published.
                    f(HistoryModel.Success)
                    j(
                        Label.Submit(
                            cardNumber = cardNumber,
                            phoneNumber = result.value.data.phoneNumber.formatPhoneNumber(),
                            type = type
                        )
                    )
                }
                is Result.Failure -> {
                    val exception = result.error as WrappedThrowable<*>
                    f(HistoryModel.Failure)
                    messageBannerManager.show(
                        bannerResult = BannerResult.Failure(
                            t = exception
                        )
                    )
                }
            }
        }
    }
}
