/*
 * Runs the screen for changing the phone number tied to a card, turning each
 * ChangePhoneNumberNewIntent into effects for NorviTecReducer and navigation labels for the host.
 * The entered number and the screen time are kept in state through effects. Cancel starts the
 * change request: it marks loading first, then on success it marks success, reports screen time
 * once and publishes ConfirmChange, and on failure it marks failure and shows a banner. Submit
 * only closes the screen.
 */
package app.changephone

import analytics3.AnalyticsManager
import app.analytics.events5.ChangeNorviTecNumberEvent
import app.message2.BannerResult
import data.model.changephone.ChangePhoneWithoutTelroLioRequest
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import rest.LoyalCardRestClient
import banner.MessageBannerManager
import executor.BaseExecutor
import timing.ElapsedTimer

class NorviTecBindingExecutor(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: LoyalCardRestClient,
    private val messageBannerManager: MessageBannerManager,
) : BaseExecutor<ChangePhoneNumberNewIntent, Nothing, ChangePhoneNumberNewState, ChangePhoneNumberNewEffect, ChangePhoneNumberNewNavigation>() {

    /**
     * getState is called again at each use, so it sees state already updated by earlier
     * dispatches.
     */
    override fun executeIntent(
        intent: ChangePhoneNumberNewIntent,
        getState: () -> ChangePhoneNumberNewState,
    ) {
        when (intent) {
            is ChangePhoneNumberNewIntent.PhoneNumberEntered -> {
                dispatch(ChangePhoneNumberNewEffect.PhoneNumberSubmitted(intent.phoneNumber))
            }

            is ChangePhoneNumberNewIntent.ScreenTimeUpdated -> {
                // Screen time keeps adding up only until Dismiss has marked analytics as sent. For
                // example, 3000 stored plus an update of 2000 reports 5000, which the reducer then
                // stores as the new total.
                if (!getState().analyticsState.isSent) {
                    dispatch(
                        ChangePhoneNumberNewEffect.ScreenTimeReported(
                            getState().analyticsState.timeSpent + intent.timeSpent,
                        ),
                    )
                }
            }

            is ChangePhoneNumberNewIntent.Submit -> {
                publish(ChangePhoneNumberNewNavigation.Close)
            }

            is ChangePhoneNumberNewIntent.Cancel -> {
                // State is captured here, so the request, the analytics check and ConfirmChange
                // all use this snapshot rather than any state changed while the call runs.
                requestNorviTec(getState())
            }
        }
    }

    private fun requestNorviTec(state: ChangePhoneNumberNewState) {
        scope.launch {
            // The reducer maps ShowError to isLoad true, so the screen shows loading before the
            // call starts.
            dispatch(ChangePhoneNumberNewEffect.ShowError)
            // The call runs on the io dispatcher, and its result is handled back on the scope's
            // context, where dispatch and publish run.
            val response = withContext(coroutineDispatchers.io) {
                norviTecRestClient.changePhoneWithoutTelroLio(
                    ChangePhoneWithoutTelroLioRequest(
                        cardNumber = state.cardNumber,
                        oldPhoneNumber = state.oldPhoneNumber,
                        newPhoneNumber = state.newPhoneNumber.filter { it.isDigit() },
                    ),
                )
            }
            when (response) {
                is Result.Success -> {
                    // The reducer maps ShowLoading to isSuccess true.
                    dispatch(ChangePhoneNumberNewEffect.ShowLoading)
                    if (!state.analyticsState.isSent) {
                        // Adds the stored milliseconds to the timer's elapsed time and divides by
                        // 1000 for the event. For example, 5000 + 2500 gives 7500, which is passed
                        // on as 7500 / 1000.
                        val timeSpent =
                            (state.analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1000
                        analyticsManager.trackEvent(
                            ChangeNorviTecNumberEvent(timeSpent),
                        )
                        // Dismiss sets isSent, which stops later ScreenTimeUpdated intents from
                        // adding time and stops this branch from tracking the event again.
                        dispatch(ChangePhoneNumberNewEffect.Dismiss)
                    }
                    // Navigation is published whether or not analytics was sent in this call.
                    publish(
                        ChangePhoneNumberNewNavigation.ConfirmChange(
                            cardNumber = state.cardNumber,
                            oldPhoneNumber = state.oldPhoneNumber,
                            newPhoneNumber = state.newPhoneNumber,
                        ),
                    )
                }

                is Result.Failure -> {
                    // The reducer maps ShowSuccess to isFailure true, and the failure value is
                    // shown in the banner as its exception.
                    dispatch(ChangePhoneNumberNewEffect.ShowSuccess)
                    messageBannerManager.show(BannerResult.Failure(exception = response.value))
                }
            }
        }
    }
}
