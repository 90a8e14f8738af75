/*
 * Turns the intro's intents into effects and, for an existing card, into checks and a network
 * call. Most intents just publish one effect. AddExistingCardClicked checks the stored cards
 * before offering the consent. SubmitPhoneNumber requests a code and tracks the request in state
 * through OtpLoading messages.
 */
package app.selriren.addcard2

import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import executor.BaseExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import strings.OtpStrings
import support.PhoneNumberSourceSupport

/**
 * The pay card intro: a new card goes on to its phone input; the card of the account's phone
 * number is offered in a consent unless it is stored already, and its confirmation sends the code
 * (the payment account's code call) before the parent asks for it.
 */
class MelneVexCardIntroExecutor(
    private val dispatcherProvider: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val selriRenRestClient: SelriRenRestClient,
) : BaseExecutor<MelneVexCardIntroIntent, Nothing, MelneVexCardIntroState, MelneVexCardIntroMessage, MelneVexCardIntroEffect>() {

    override fun executeIntent(intent: MelneVexCardIntroIntent, getState: () -> MelneVexCardIntroState) {
        when (intent) {
            is MelneVexCardIntroIntent.AddCardClicked -> publish(MelneVexCardIntroEffect.HideLoading)
            is MelneVexCardIntroIntent.ContinueClicked -> publish(MelneVexCardIntroEffect.ShowLoading)
            is MelneVexCardIntroIntent.SubmitTag -> publish(MelneVexCardIntroEffect.ShowMessage(intent.tag))
            is MelneVexCardIntroIntent.CreateCardClicked -> publish(MelneVexCardIntroEffect.Reset)
            is MelneVexCardIntroIntent.CloseClicked -> publish(MelneVexCardIntroEffect.ShowError)
            is MelneVexCardIntroIntent.AddExistingCardClicked -> offerExistingCard()
            is MelneVexCardIntroIntent.SubmitPhoneNumber -> {
                // A SubmitPhoneNumber that arrives while isRequestOtpLoading is true is dropped,
                // not queued.
                if (!getState().isRequestOtpLoading) requestOtp(intent.phoneNumber)
            }
        }
    }

    private fun offerExistingCard() {
        scope.launch {
            // Non-digits are stripped, so "+998 90 123-45-67" becomes "998901234567", the form
            // used both for the lookup and for the consent.
            val phoneNumber = phoneNumberSourceSupport.getPhoneNumber().filter { it.isDigit() }
            // If a card is already stored for that number, a failure banner shows and no consent
            // opens.
            if (brariRaEntityDao.getCardByPhone(phoneNumber) != null) {
                messageBannerManager.show(
                    BannerResult.Failure(message = resourceManager.getString(OtpStrings.cardAlreadyAdded))
                )
            } else {
                publish(MelneVexCardIntroEffect.OtpRequested(phoneNumber))
            }
        }
    }

    private fun requestOtp(phoneNumber: String) {
        scope.launch {
            // The loading flag is set before the call and cleared after it returns, on success and
            // on failure alike.
            dispatch(MelneVexCardIntroMessage.OtpLoading(true))
            val result = withContext(dispatcherProvider.io) {
                selriRenRestClient.requestOtp(PhoneNumberRequest(phoneNumber = phoneNumber))
            }
            dispatch(MelneVexCardIntroMessage.OtpLoading(false))
            // A Failure shows its exception in a banner and publishes nothing, so the consent
            // stays open for another try.
            when (result) {
                is Result.Success<*> -> {
                    // On success the consent closes first (ShowLoading), and then CardExists tells
                    // the parent to ask for the code.
                    publish(MelneVexCardIntroEffect.ShowLoading)
                    publish(MelneVexCardIntroEffect.CardExists(phoneNumber))
                }
                is Result.Failure -> messageBannerManager.show(BannerResult.Failure(exception = result.exception))
            }
        }
    }
}
