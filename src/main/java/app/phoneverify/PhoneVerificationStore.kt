/*
 * Turns UI intents of the phone-verification screen into reducer actions and one-off effects. As
 * the user types, the number and its filled flag go into state. A help click with a filled number,
 * while no request is loading, starts a coroutine that marks loading, sends the digits-only number
 * on the IO dispatcher, and records success or failure. On success it tracks the time-spent
 * analytics event once and publishes an effect chosen by the response status; on failure it shows
 * a banner or a contact-support overlay. Countdown ticks add up time until that analytics event
 * has been sent.
 */
package app.phoneverify

import analytics3.AnalyticsManager
import app.headline.Headline
import app.loyalty.analytics2.LoyaltyCardPhoneEvent
import app.error.WrappedThrowable
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.NorviTecRestClient
import network.toErrorCode
import result.Result
import strings.OtpStrings
import timing.ElapsedTimer
import app.model6.PhoneNumberRequest
import webpage.WebPageTag

internal class PhoneVerificationStore(
    analyticsManager: AnalyticsManager,
    analyticsTimer: ElapsedTimer,
    coroutineDispatchers: DispatcherProvider,
    norviTecRestClient: NorviTecRestClient,
    messageBannerManager: MessageBannerManager,
    resourceManager: ResourceManager
) : CoroutineExecutor<CardCreatePhoneInputIntent, Nothing, CardCreatePhoneInputState, CardCreatePhoneAction, CardCreatePhoneEffect>() {

    private val coroutineDispatchers: DispatcherProvider = coroutineDispatchers
    private val norviTecRestClient: NorviTecRestClient = norviTecRestClient
    private val analyticsManager: AnalyticsManager = analyticsManager
    private val messageBannerManager: MessageBannerManager = messageBannerManager
    private val resourceManager: ResourceManager = resourceManager
    private val analyticsTimer: ElapsedTimer = analyticsTimer

    override fun executeIntent(intent: CardCreatePhoneInputIntent) {
        when (intent) {
            is CardCreatePhoneInputIntent.ClickClose -> publish(CardCreatePhoneEffect.NavigateBack)
            is CardCreatePhoneInputIntent.ClickBack -> dispatch(CardCreatePhoneAction.PhoneNumberChanged("", false))
            is CardCreatePhoneInputIntent.OpenWebPageOverlay -> submitPhoneNumber(intent.tag)
            is CardCreatePhoneInputIntent.PhoneNumberChanged -> {
                // Edits are dropped while a verification request is loading, so the state keeps
                // the number that was sent.
                if (state().otpCodeRequestState.isLoad) return
                // The filled flag compares the raw input length, formatting characters included,
                // to 17; only digits are sent later, so 17 here is not a digit count.
                dispatch(
                    CardCreatePhoneAction.PhoneNumberChanged(
                        phoneNumber = intent.phoneNumber,
                        isFilled = intent.phoneNumber?.length == 17
                    )
                )
            }
            is CardCreatePhoneInputIntent.ClickHelp -> state().let {
                // Passes a snapshot of the number and analytics state taken at click time; the
                // isLoad check stops a second request from starting while one is running.
                if (it.otpCodeRequestState.isLoad || !it.isPhoneNumberFilled) return
                requestVerification(it.phoneNumber, it.analyticsState)
            }
            is CardCreatePhoneInputIntent.ClickSubmit -> {
                // Load clears the number and its filled flag before the back navigation is
                // published.
                dispatch(CardCreatePhoneAction.Load)
                publish(CardCreatePhoneEffect.NavigateBack)
            }
            is CardCreatePhoneInputIntent.ClickResend -> publish(CardCreatePhoneEffect.NavigateNext)
            is CardCreatePhoneInputIntent.CountdownTick -> {
                // Each tick adds its duration to the stored total, e.g. timeSpent 3000 plus a tick
                // of 1000 stores 4000; once isSent is set, ticks are ignored.
                if (!state().analyticsState.isSent) {
                    dispatch(CardCreatePhoneAction.ResendTimeoutTick(timeoutMillis = state().analyticsState.timeSpent + intent.timeSpentMillis))
                }
            }
        }
    }

    /**
     * The strings are read on the main dispatcher and the resulting headline is carried by the
     * overlay effect.
     */
    private suspend fun loadDialogTexts() {
        val headline = withContext(coroutineDispatchers.main) {
            Headline(
                description = resourceManager.getString(OtpStrings.contactSupportDescription),
                title = resourceManager.getString(OtpStrings.contactSupportTitle)
            )
        }
        publish(CardCreatePhoneEffect.OpenContactSupportOverlay(headline))
    }

    private fun requestVerification(
        phoneNumber: String?,
        analyticsState: CardCreatePhoneInputState.ScreenAnalyticsState
    ) {
        // Without a number no coroutine is launched and loading is never set.
        phoneNumber ?: return
        scope.launch {
            // Setting loading first makes number edits and further help clicks no-ops until Retry
            // or Submit clears it.
            dispatch(CardCreatePhoneAction.Dismiss)
            // Only digits of the number are sent, so formatting characters never reach the
            // request.
            when (val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.sendVerification(
                    PhoneNumberRequest(phoneNumber.filter(Char::isDigit))
                )
            }) {
                is Result.Success -> {
                    val value = result.value
                    dispatch(CardCreatePhoneAction.Retry)
                    // The event is tracked once: ClearState sets isSent, so later successes and
                    // countdown ticks skip it.
                    if (!analyticsState.isSent) {
                        // Adds the timer's elapsed milliseconds to the accumulated ticks, e.g.
                        // 4000 + 2500 = 6500 ms, then divides by 1000 to report seconds.
                        val timeSpentMillis = analyticsState.timeSpent + analyticsTimer.elapsedMillis()
                        val timeSpentSeconds = timeSpentMillis / 1000
                        analyticsManager.track(LoyaltyCardPhoneEvent(timeSpentSeconds))
                        dispatch(CardCreatePhoneAction.ClearState)
                    }
                    // A true status publishes OtpCodeRequested, false publishes OtpCodeConfirmed,
                    // and a missing status shows the generic verification error banner.
                    when (value.status?.value) {
                        true -> publish(CardCreatePhoneEffect.OtpCodeRequested(phoneNumber = phoneNumber))
                        false -> publish(CardCreatePhoneEffect.OtpCodeConfirmed(phoneNumber = phoneNumber))
                        else -> showErrorMessage()
                    }
                }
                is Result.Failure -> {
                    val failure = result.error
                    // Failures that are not WrappedThrowable have no error code and go to the
                    // banner branch.
                    val errorCode = (failure as? WrappedThrowable)?.toErrorCode()
                    // Only error code 7777 opens the contact-support overlay; every other failure
                    // shows the failure as a banner.
                    if (errorCode != null && errorCode == 7777) {
                        loadDialogTexts()
                    } else {
                        messageBannerManager.show(BannerResult.Failure(failure))
                    }
                    // Dispatched after the message is shown, so loading stays set until the
                    // overlay texts have been loaded.
                    dispatch(CardCreatePhoneAction.Submit)
                }
            }
        }
    }

    private fun submitPhoneNumber(possibleUrl: String) {
        // The tag is validated before being wrapped, and the overlay opens through an effect
        // rather than a network call.
        publish(CardCreatePhoneEffect.OpenWebPageOverlay(WebPageTag.of(WebPageTag.validate(possibleUrl))))
    }

    private fun showErrorMessage() {
        messageBannerManager.show(BannerResult.Failure(resourceManager.getString(OtpStrings.verificationError)))
    }
}
