/*
 * Turns user intents into state messages or published actions, and submits the phone number to the
 * server. Typing dispatches a message that the reducer stores, while clearing, code requests and
 * tag picks become actions. Submission strips non-digits and saves the number on the io
 * dispatcher. On success it records the number, shows a success banner and dismisses the screen;
 * on failure it shows a failure banner.
 */
package bralaro.changephone

import app.message2.BannerResult
import banner.MessageBannerManager
import cashback.BralaRoSavePhoneNumberRequest
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.BralaRoRestClient
import result.Result
import strings.OtpStrings
import support.TaxCashbackSupport
import webpage4.WebPageTag

internal class ChangePhoneExecutor(
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val bralaRoRestClient: BralaRoRestClient,
    
    private val bralaRoSupport: TaxCashbackSupport
) : CoroutineExecutor<ChangePhoneIntent, Nothing, BralaRoChangePhoneState, ChangePhoneMessage, ChangePhoneAction>() {

    override fun executeIntent(intent: ChangePhoneIntent) =
        when (intent) {
            is ChangePhoneIntent.PhoneNumberEntered -> {
                dispatch(ChangePhoneMessage.PhoneNumberMessage(intent.phoneNumber))
            }
            is ChangePhoneIntent.ClearPhoneNumber -> {
                publish(ChangePhoneAction.Dismiss)
            }
            is ChangePhoneIntent.RequestCode -> {
                publish(ChangePhoneAction.Confirm)
            }
            is ChangePhoneIntent.TagSelected ->
                publish(ChangePhoneAction.SetCashbackTag(WebPageTag(tag = intent.tag)))
            is ChangePhoneIntent.SubmitPhoneNumber -> {
                // Keeps only digits, so formatted text such as "(912) 345-67" is sent as
                // "91234567".
                val phoneNumber = state().phoneNumber.filter { it.isDigit() }
                submitPhoneNumber(phoneNumber = phoneNumber)
            }
        }

    /**
     * Reads the banner title and message off the main thread, then shows the success banner back
     * in the executor's scope.
     */
    private fun loadCashbackInfo() {
        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                val title = resourceManager.getString(OtpStrings.phoneSavedTitle)
                val message = resourceManager.getString(OtpStrings.phoneSavedMessage)
                BannerResult.Success(
                    description = message,
                    text = title,
                )
            }
            messageBannerManager.show(result)
        }
    }

    /**
     * Runs in the executor scope: the network call happens on the io dispatcher, and the result is
     * handled after it returns.
     */
    private fun submitPhoneNumber(phoneNumber: String) {
        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                bralaRoRestClient.savePhoneNumber(
                    BralaRoSavePhoneNumberRequest(phoneNumber = phoneNumber),
                )
            }

            when (result) {
                is Result.Success -> {
                    bralaRoSupport.setPhoneNumber(phoneNumber)
                    loadCashbackInfo()
                    publish(ChangePhoneAction.Dismiss)
                }
                is Result.Failure -> {
                    // On failure the screen stays open and the error value is shown in a banner.
                    messageBannerManager.show(BannerResult.Failure(result.value))
                }
            }
        }
    }
}
