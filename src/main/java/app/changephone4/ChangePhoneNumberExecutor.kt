/*
 * Turns change-phone intents into reducer messages, published labels and one OTP network request.
 * PhoneNumberChanged stores the typed number through the reducer, Submit sends the card number and
 * the phone digits to sendOtp on the io dispatcher, and Back publishes Unchanged. The request's
 * progress is kept in otpCodeRequestState through the reducer, and Submit reads it back so that no
 * second request starts while one is loading.
 */
package app.changephone4

import analytics3.AnalyticsManager
import app.analytics.events3.NorviTecScreenEvent
import app.error.WrappedThrowable
import app.message2.BannerResult
import banner.MessageBannerManager
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.NorviTecRestClient
import network.model.ChangePhoneNumberOtpResponse
import network.model.ChangePhoneNumberWithTelroLioRequest
import result.Result

class ChangePhoneNumberExecutor(private val analyticsManager: AnalyticsManager, private val coroutineDispatchers: DispatcherProvider, private val norviTecRestClient: NorviTecRestClient, private val messageBannerManager: MessageBannerManager) : BaseExecutor<ChangePhoneNumberIntent, ChangePhoneNumberAction, ChangePhoneNumberInputState, PhoneDialogAction, PhoneChangeAction>() {
    /**
     * str is the card number and str2 the phone number as typed. Confirm is dispatched before the
     * call so that isLoad turns true, and any later Submit is ignored until Retry or Cancel resets
     * it.
     */
    private fun requestOtpCode(str: String, str2: String) {
        scope.launch {
            dispatch(PhoneDialogAction.Confirm)
            // Only the digits of the phone number are sent
            when (val it = withContext(this@ChangePhoneNumberExecutor.coroutineDispatchers.io) { norviTecRestClient.sendOtp(ChangePhoneNumberWithTelroLioRequest(str, str2.filter {
                Character.isDigit(it)
            })) }) {
                is Result.Success -> {
                    dispatch(PhoneDialogAction.Retry)
                    // The published Change carries the phone as typed, not the digit-only form
                    // sent to the server, together with prPhone from the response.
                    publish(PhoneChangeAction.Change(str, str2, (it.value as ChangePhoneNumberOtpResponse).data.prPhone))
                }

                is Result.Failure -> {
                    dispatch(PhoneDialogAction.Cancel)
                    this@ChangePhoneNumberExecutor.messageBannerManager.show(BannerResult.Failure(it.value as WrappedThrowable))
                }
            }
        }
    }

    override fun executeAction(action: ChangePhoneNumberAction, getState: () -> ChangePhoneNumberInputState) {
        if (action is ChangePhoneNumberAction.Init) {
            this.analyticsManager.track(NorviTecScreenEvent())
        }
    }

    override fun executeIntent(intent: ChangePhoneNumberIntent, getState: () -> ChangePhoneNumberInputState) {
        if (intent is ChangePhoneNumberIntent.Back) {
            this.publish(PhoneChangeAction.Unchanged)
        } else if (intent is ChangePhoneNumberIntent.PhoneNumberChanged) {
            this.dispatch(PhoneDialogAction.Submit(intent.phoneNumber))
        } else if (intent is ChangePhoneNumberIntent.Submit) {
            val state = getState()
            if (!state.otpCodeRequestState.isLoad) {
                requestOtpCode(state.cardNumber, state.phoneNumber)
            }
        }
    }
}
