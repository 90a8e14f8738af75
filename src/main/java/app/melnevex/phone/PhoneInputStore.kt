/*
 * Handles phone input intents: some become effects at once, number edits become state messages,
 * and a retry submits the number held in state. A submission runs in the executor's coroutine
 * scope. It strips the number to digits and looks it up in the local card table. If a card is
 * found, a banner is shown; otherwise the remote client is asked to send a code. Request status is
 * set through dispatched messages before and after that call, and the code-step effect is
 * published only on success.
 */
package app.melnevex.phone

import api.SelriRenRestClient
import strings.OtpStrings
import result.Result
import app.card4.BrariRaEntityDao
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import app.webtag.WebPageTag
import core.resources.ResourceManager
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PhoneInputStore(
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val selriRenRestClient: SelriRenRestClient,
) :
    BaseExecutor<PhoneInputIntent, Unit, MelneVexCardPhoneInputState, PhoneInputMessage, PhoneInputEffect>() {

    override fun executeIntent(
        intent: PhoneInputIntent,
        getState: () -> MelneVexCardPhoneInputState
    ) {
        when (intent) {
            is PhoneInputIntent.ConfirmIntent -> publish(PhoneInputEffect.NavigateBackEffect)
            is PhoneInputIntent.CancelIntent -> publish(PhoneInputEffect.ShowErrorEffect)
            is PhoneInputIntent.ShowWebPageIntent -> publish(PhoneInputEffect.OpenWebPageEffect(webPageTag = WebPageTag(intent.tag)))
            is PhoneInputIntent.PhoneNumberEnteredIntent -> {
                // Edits are dropped while isLoad is true, which lasts from the dispatch before the
                // send-code call until its outcome replaces the request state.
                if (getState().phoneInputRequestState.isLoad.not()) {
                    updatePhoneNumber(phoneNumber = intent.phoneNumber)
                }
            }
            is PhoneInputIntent.RetryIntent -> {
                // The number is read from state when the intent arrives, before the coroutine
                // starts, so later edits do not change this submission.
                val phoneNumber = getState().phoneNumber
                submitPhoneNumber(phoneNumber = phoneNumber)
            }
        }
    }

    /**
     * isFilled compares the raw string length, non-digit characters included, with the expected
     * size: 17 characters give true, while 16 or 18 give false.
     */
    private fun updatePhoneNumber(phoneNumber: String) {
        dispatch(
            PhoneInputMessage.PhoneNumberChangedMessage(
                phoneNumber = phoneNumber,
                isFilled = phoneNumber.length == EXPECTED_PHONE_NUMBER_FIELD_SIZE,
            )
        )
    }

    private fun submitPhoneNumber(phoneNumber: String) {
        scope.launch {
            // Keeps only digits, so "1-2 3" becomes "123"; the lookup, the request and the
            // navigation effect all use this value.
            val stripedNumber = phoneNumber.filter { it.isDigit() }
            val existCard = brariRaEntityDao.getCardByPhone(phoneNumber = stripedNumber)
            // A card already stored for this number is reported instead of requesting a code
            if (existCard != null) {
                messageBannerManager.show(
                    withContext(coroutineDispatchers.main) {
                        BannerResult.Failure(message = resourceManager.getString(OtpStrings.cardAlreadyAdded))
                    }
                )
            } else {
                // Through the reducer this sets isLoad, which blocks number edits while the
                // request runs.
                dispatch(PhoneInputMessage.ShowSuccessMessage)
                val result = withContext(coroutineDispatchers.io) {
                    selriRenRestClient.sendCode(request = PhoneNumberRequest(phoneNumber = stripedNumber))
                }
                when (result) {
                    is Result.Success<*> -> {
                        // Through the reducer this sets isSuccess, and then navigation to the code
                        // step is published with the digits-only number.
                        dispatch(PhoneInputMessage.ShowFailureMessage)
                        publish(PhoneInputEffect.NavigateToCodeEffect(phoneNumber = stripedNumber))
                    }
                    is Result.Failure -> {
                        // Through the reducer this sets isFailure, and the exception is shown in a
                        // banner; the stored number stays, so a RetryIntent can send it again.
                        dispatch(PhoneInputMessage.ShowLoadingMessage)
                        messageBannerManager.show(BannerResult.Failure(exception = result.exception))
                    }
                }
            }
        }
    }

    private companion object {
        const val EXPECTED_PHONE_NUMBER_FIELD_SIZE = 17
    }
}
