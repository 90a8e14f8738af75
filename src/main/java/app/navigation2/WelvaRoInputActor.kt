/*
 * Handles the intents of a date-of-birth entry screen: date edits and loading changes go as
 * ReportFilter messages to the reducer, and navigation goes out as Overlay labels. Date edits are
 * checked locally, and the error flag travels with the value. On submit, the date stored in state
 * is sent with the payload's card number through the REST client on the io dispatcher, with
 * loading messages before and after the call. Either result shows a banner. Success also tracks an
 * analytics event and publishes BackOverlay. Dismiss, back and tag selection only publish
 * overlays.
 */
package app.navigation2

import app.analytics2.BirthdaySaveSuccessEvent
import analytics3.AnalyticsManager
import app.welvaro.WelvaRoInputPayload
import api.NorviTecRestClient
import app.norvitec.birthday.NorviTecUpdateBirthdayRequest
import banner.MessageBannerManager
import app.message2.BannerResult
import app.model2.DateValidator
import strings.OtpStrings
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import result.Result
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webpage3.WebPageTag

/**
 * The payload supplies the card number for each request, and the dispatcher provider supplies the
 * io dispatcher for the network call.
 */
class WelvaRoInputActor internal constructor(
    private val payload: WelvaRoInputPayload,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager,
) : CoroutineExecutor<WelvaRoInputIntent, Nothing, WelvaRoInputState, ReportFilter, Overlay>() {

    override fun executeIntent(
        intent: WelvaRoInputIntent
    ) {
        when (intent) {
            is WelvaRoInputIntent.DismissIntent -> {
                publish(Overlay.BackOverlay)
            }

            is WelvaRoInputIntent.BackIntent -> {
                publish(Overlay.CloseOverlay)
            }

            is WelvaRoInputIntent.DateOfBirthChangedIntent -> {
                onDateOfBirthChanged(intent.value)
            }

            is WelvaRoInputIntent.SubmitIntent -> {
                // Takes the date from current state when submit arrives, so the request carries
                // the last value the reducer stored from DateOfBirthChangedIntent.
                val dateOfBirth = state().dateOfBirth
                verifyDateOfBirth(dateOfBirth)
            }

            is WelvaRoInputIntent.TagSelectedIntent -> {
                onValueFormatted(intent.tag)
            }
        }
    }

    private fun verifyDateOfBirth(dateOfBirth: WelvaRoInputState.DateOfBirthField) {
        // Runs in the executor's scope. Loading is set to true before the request so the screen
        // shows progress for the whole call.
        scope.launch {
            dispatch(
                ReportFilter.Loading(/* loading = */ true)
            )
            // Only the REST call runs on the io dispatcher. The dispatch, publish and banner calls
            // after it run on the scope's own dispatcher.
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.updateBirthday(
                    NorviTecUpdateBirthdayRequest(
                        card = payload.cardNumber,
                        birthday = dateOfBirth.value.orEmpty()
                    )
                )
            }
            when (result) {
                is Result.Success -> {
                    // Loading is cleared in both branches before any banner is shown.
                    dispatch(
                        ReportFilter.Loading(/* loading = */ false)
                    )
                    analyticsManager.track(BirthdaySaveSuccessEvent())
                    messageBannerManager.show(
                        BannerResult.Success(
                            description = result.value.message.orEmpty(),
                            text = resourceManager.getString(resId = OtpStrings.successText)
                        )
                    )
                    // The screen is left only on success. On failure it stays open with the
                    // entered date kept in state.
                    publish(Overlay.BackOverlay)
                }

                is Result.Failure -> {
                    dispatch(
                        ReportFilter.Loading(/* loading = */ false)
                    )
                    messageBannerManager.show(
                        BannerResult.Failure(
                            exception = result.value
                        )
                    )
                }
            }
        }
    }

    private fun onDateOfBirthChanged(value: String?) {
        // The range check runs only on a complete 10-character input. A 9-character partial input
        // gives hasError false, and so does null, because null == 10 is false.
        val hasError = value?.length == 10 && !DateValidator.isDateInRange(value)
        dispatch(
            ReportFilter.DateOfBirthChanged(
                /* value = */ value,
                /* hasError = */ hasError
            )
        )
    }

    private fun onValueFormatted(tag: String) {
        publish(
            Overlay.OpenWebPageOverlay(
                webPageTag = WebPageTag(tag = tag)
            )
        )
    }
}
