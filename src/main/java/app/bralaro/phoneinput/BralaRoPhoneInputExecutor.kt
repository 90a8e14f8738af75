/*
 * Turns phone-input intents into reducer messages or one-off actions, and saves the number through
 * the REST client. Text edits go to the reducer through dispatch. Confirm, cancel and tag taps
 * become published actions. SendPhoneNumber reads the current state, keeps only its digits and
 * posts them on the io dispatcher. The outcome is reported with a banner.
 */
package app.bralaro.phoneinput

import analytics3.AnalyticsManager
import analytics3.PhoneNumberSavedEvent
import banner.MessageBannerManager
import app.message2.BannerResult
import support.TaxCashbackSupport
import app.model.webpage.WebPageTag
import strings.OtpStrings
import network.BralaRoRestClient
import executor.BaseExecutor
import result.Result
import cashback.BralaRoSavePhoneNumberRequest
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch

class BralaRoPhoneInputExecutor(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val bralaRoRestClient: BralaRoRestClient,
    private val bralaRoSupport: TaxCashbackSupport,
) : BaseExecutor<PhoneInputIntent, Nothing, BralaRoPhoneInputState, PhoneInputMessage, PhoneInputAction>() {

    override fun executeIntent(intent: PhoneInputIntent, getState: () -> BralaRoPhoneInputState) {
        when (intent) {
            is PhoneInputIntent.ConfirmClicked -> publish(PhoneInputAction.Done)

            is PhoneInputIntent.CancelClicked -> publish(PhoneInputAction.Cancel)

            is PhoneInputIntent.PhoneNumberEntered -> dispatch(
                PhoneInputMessage.PhoneNumberMessage(intent.phoneNumber)
            )

            is PhoneInputIntent.TagSelected -> publish(
                PhoneInputAction.Navigate(WebPageTag(intent.tag))
            )

            is PhoneInputIntent.SendPhoneNumber -> {
                // The formatted text stays in state and only a digits-only copy is sent, so a
                // state value like "12-34 56" goes out as "123456".
                val state = getState()
                val phoneNum = state.phoneNumber.filter { it.isDigit() }
                submitPhoneNumber(phoneNum)
            }
        }

    }

    private fun showBannerWithResources() {
        scope.launch {
            // OtpStrings load on the io dispatcher; show runs after returning to the scope's context.
            val successBannerResult = coroutineDispatchers.io {
                val titleText = resourceManager.getString(OtpStrings.phoneSavedTitle)
                val messageText = resourceManager.getString(OtpStrings.phoneSavedMessage)
                BannerResult.Success(
                    text = titleText,
                    description = messageText,
                )
            }
            messageBannerManager.show(successBannerResult)
        }
    }

    /**
     * The request runs on the io dispatcher and the result is handled back in the scope's context.
     * On Failure only an error banner is shown and no action is published.
     */
    private fun submitPhoneNumber(phoneNumber: String) {
        scope.launch {
            val result = coroutineDispatchers.io {
                bralaRoRestClient.savePhoneNumber(
                    request = BralaRoSavePhoneNumberRequest(
                        phoneNumber = phoneNumber,
                    ),
                )
            }
            when (result) {
                is Result.Success -> {
                    // On success the same digits-only number is first stored in support, then the
                    // event is tracked, the banner is started and Done is published.
                    bralaRoSupport.setPhoneNumber(phoneNumber)

                    analyticsManager.track(PhoneNumberSavedEvent())

                    // This starts a separate coroutine, so Done is published without waiting for
                    // the banner strings to load.
                    showBannerWithResources()
                    publish(PhoneInputAction.Done)
                }

                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(result.error))
                }
            }
        }
    }
}
