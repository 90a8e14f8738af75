/*
 * Turns phone input intents into state messages for the reducer and one-off actions for observers.
 * Number edits are counted by digits and dispatched with a filled flag. Refresh and submit read
 * the current state and republish a complete number, and submit first checks it against the number
 * from PhoneNumberSourceSupport. Continue tracks an analytics event before navigating.
 */
package phoneinput

import analytics3.AnalyticsManager
import authevents.PhoneInputContinueEvent
import executor.BaseExecutor
import support.PhoneNumberSourceSupport
import webpage4.WebPageTag

class PhoneInputExecutor(
    private val analyticsManager: AnalyticsManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
) : BaseExecutor<PhoneInputIntent, Nothing, AuthPhoneInputState, PhoneInputMessage, PhoneInputAction>() {

    private fun handlePhoneNumberChanged(phoneNumber: String?) {
        // Only digits count, so "+12 (345) 678-90-12" has 12 digits and is filled; a null number
        // compares null with 12 and gives false.
        val isFilled = phoneNumber?.filterNot { char -> char.isDigit().not() }?.length == NUM_DIGITS_PHONE_NUMBER
        dispatch(PhoneInputMessage.PhoneNumberChanged(phoneNumber, isFilled))
    }

    private fun handleWebPage(tag: String) {
        val webPageTag = WebPageTag(tag)
        publish(PhoneInputAction.OpenWebPageAction(webPageTag))
    }

    protected override fun executeIntent(
        intent: PhoneInputIntent,
        getState: () -> AuthPhoneInputState,
    ) {
        when (intent) {
            // Reset is published before the stored number, so observers clear first and then
            // receive the complete number again.
            PhoneInputIntent.RefreshIntent -> {
                getState().run {
                    publish(PhoneInputAction.ResetAction)
                    emitStateIfFilled(this)
                }
            }
            PhoneInputIntent.ResetIntent -> publish(PhoneInputAction.ResetAction)
            PhoneInputIntent.ContinueIntent -> {
                analyticsManager.track(PhoneInputContinueEvent())
                publish(PhoneInputAction.NavigateNextAction)
            }
            is PhoneInputIntent.PhoneNumberChanged -> handlePhoneNumberChanged(intent.phoneNumber)
            is PhoneInputIntent.OpenWebPageOverlay -> handleWebPage(intent.tag)
            PhoneInputIntent.SubmitIntent -> {
                val state = getState()
                state.run {
                    val currentId = phoneNumberSourceSupport.getPhoneNumber()
                    // An empty source number skips the check; otherwise it must equal the entered
                    // digits, or ShowInvalidPhoneAction is published and the number is not
                    // emitted.
                    currentId.takeIf { it.isNotEmpty() }?.let {
                        if (currentId != phoneNumber?.filterNot { char -> char.isDigit().not() }) {
                            publish(PhoneInputAction.ShowInvalidPhoneAction)
                            return@executeIntent
                        }
                    }
                    emitStateIfFilled(this)
                }
            }
        }
    }

    private fun emitStateIfFilled(state: AuthPhoneInputState) {
        if (state.isPhoneNumberFilled && state.phoneNumber != null) {
            publish(PhoneInputAction.PhoneNumberUpdatedAction(state.phoneNumber))
        }
    }

    private companion object {
        const val NUM_DIGITS_PHONE_NUMBER = 12
    }
}
