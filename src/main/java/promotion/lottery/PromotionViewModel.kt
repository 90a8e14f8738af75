/*
 * Runs a card-picking lottery screen. A Load action fetches the lottery content, and
 * payload.parent decides which REST call is used. UI events are handled in one of three ways: they
 * are tracked in analytics, they change state through dispatch, or they emit one-off effects
 * through publish. Network calls run inside scope coroutines, switched to the io dispatcher. Each
 * outcome becomes a message such as ContentLoadedMessage or ResultReceivedMessage, or an error
 * banner. The chosen card is kept in state and read back on ConfirmEvent, which plays an attempt
 * and, 3000 ms later, publishes a Banner effect with the prize.
 */
package promotion.lottery

import network.PromotionRestClient
import strings.OtpStrings
import app.analytics.LotteryOpenCardEvent
import app.analytics.LotteryPlayMoreEvent
import app.analytics.LotteryReloadEvent
import app.analytics.LotteryRetryEvent
import app.analytics.LotteryStartEvent
import app.analytics.VoucherInfoEvent
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import app.request.RequestHandler
import app.review.ReviewHost
import app.stack2.LotteryCard
import analytics3.AnalyticsManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import result.Result
import banner.MessageBannerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lottery2.GetLanreNoAttemptRequest
import lottery2.LotteryFetchRequest
import promotion.activity.GetActivityLotteryAttemptRequest
import timing.ElapsedTimer
import support.AppReviewSupport
import app.benefits.BenefitsParent
import executor.BaseExecutor

/**
 * Several callers rely on the same constant payload: its position and codeCard go into the
 * requests, and its parent picks the activity route or the promotion route.
 */
class PromotionViewModel(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val appReviewer: ReviewHost,
    private val appReviewSupport: AppReviewSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val imageManager: RequestHandler,
    private val messageBannerManager: MessageBannerManager,
    private val payload: LotteryCard,
    private val promotionRestClient: PromotionRestClient,
    private val resourceManager: ResourceManager
) : BaseExecutor<
        LotteryUiEvent,
        LanreNoAction,
        LanreNoState,
        LanreNoMessage,
        LanreNoEffect>() {

    override fun executeAction(action: LanreNoAction, getState: () -> LanreNoState) {
        // Only Load starts any work; every other action is ignored.
        when (action) {
            is LanreNoAction.Load -> dispatchByPromotionType()
            else -> {}
        }
    }

    override fun executeIntent(intent: LotteryUiEvent, getState: () -> LanreNoState) {
        when (intent) {
            is LotteryUiEvent.ElapsedTime -> if (!getState().analyticsState.isSent) {
                dispatch(
                    LanreNoMessage.TimeSpentMessage(
                        getState().analyticsState.timeSpent + intent.elapsedMillis
                    )
                )
            }

            is LotteryUiEvent.StartEvent -> {
                analyticsManager.track(LotteryStartEvent())
            }

            is LotteryUiEvent.RetryEvent -> {
                analyticsManager.track(LotteryRetryEvent())
                // Publishes the same ShowTermsEffect that both initial-load failure paths emit.
                publish(LanreNoEffect.ShowTermsEffect)
            }

            is LotteryUiEvent.DismissEvent -> dispatchAndRequestReview(LanreNoEffect.ShowResultEffect)

            is LotteryUiEvent.ReloadEvent -> {
                analyticsManager.track(LotteryReloadEvent())
                // The retry analytics is always tracked, but the web page opens only when loaded
                // content supplied a termsUrl; a null URL opens nothing.
                getState().termsUrl?.let { termsUrl ->
                    activityStarter.launch(ActivityType.WebUrlType(termsUrl))
                }
            }

            is LotteryUiEvent.VoucherCopiedEvent -> {
                analyticsManager.track(VoucherInfoEvent(intent.voucherCode, intent.voucherName))
                publish(LanreNoEffect.ShowVoucherEffect(intent.voucherName, intent.voucherCode))
            }

            is LotteryUiEvent.BackEvent -> {
                // "-" stands in for the title when state has none, for example before content has
                // loaded.
                val title = getState().title ?: "-"
                analyticsManager.track(LotteryPlayMoreEvent(payload.position, title))
                dismissPromotion()
            }

            is LotteryUiEvent.SelectCardEvent -> {
                // The current selection is passed in so sendCounterUpdate can tell whether the
                // same card was tapped again.
                sendCounterUpdate(intent.cardId, getState().selectedCardId)
            }

            is LotteryUiEvent.ConfirmEvent -> {
                // Hands over a snapshot of the state at confirm time; the coroutine in
                // onStateLoaded works from this snapshot, not from later state.
                onStateLoaded(getState())
            }
        }
    }

    private fun dispatchAndRequestReview(effect: LanreNoEffect) {
        // The effect is published first. A review prompt follows only when appReviewSupport allows
        // one, and it is marked as requested before the prompt is shown.
        publish(effect)

        if (appReviewSupport.shouldRequest()) {
            appReviewSupport.markRequested()
            appReviewer.requestReview()
        }
    }

    private fun dismissPromotion() {
        // Publishes the result effect, then clears both the selection and the result from state.
        publish(LanreNoEffect.ShowResultEffect)
        dispatch(LanreNoMessage.SelectedCardChangedMessage(null))
        dispatch(LanreNoMessage.ClearResultMessage)
    }

    // Selecting the already selected card clears the selection.
    private fun sendCounterUpdate(cardId: Int, selectedCardId: Int?) {
        // Worked cases: with nothing selected, tapping card 3 selects 3. With 3 selected, tapping
        // 3 again gives null. With 3 selected, tapping 5 gives 5.
        val cardSelected = when (selectedCardId) {
            null -> cardId
            cardId -> null
            else -> cardId
        }

        dispatch(LanreNoMessage.SelectedCardChangedMessage(cardSelected))
    }

    /**
     * Reports the open-card analytics once, then plays the selected card,
     * or shows an error banner when no card is selected.
     */
    private fun onStateLoaded(state: LanreNoState) {
                scope.launch {
            if (!state.analyticsState.isSent) {
                // Adds the stored time to the timer's current reading and converts milliseconds to
                // seconds. For example, 4000 + 2500 = 6500 ms reports 6 seconds, with the fraction
                // dropped by whole-number division.
                val seconds = (state.analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / 1_000
                val title = state.title ?: "-"
                analyticsManager.track(
                    LotteryOpenCardEvent(
                        payload.position,
                        title,
                        seconds
                    )
                )

                // Marks the analytics as sent, so later confirms skip this block and ElapsedTime
                // stops adding time.
                dispatch(LanreNoMessage.AnalyticsSentMessage)
            }

            val selectedCardId = state.selectedCardId

            // With no card selected, an error banner is shown. With a card selected but
            // hasAttempts() false, nothing more happens and no message is sent.
            if (selectedCardId != null) {
                if (state.hasAttempts()) {
                    // The ACTIVITY route plays by payload position. The PROMOTION route needs the
                    // sapCode from loaded content; when it is null, the attempt is skipped. Any
                    // other parent does nothing.
                    when (payload.parent) {
                        BenefitsParent.ACTIVITY ->
                            loadPromotion(selectedCardId)
                        BenefitsParent.PROMOTION ->
                            state.sapCode?.let { loadPromotionWithTag(selectedCardId, it) }
                        else ->
                            Unit
                    }
                }
            } else {
                // Title and message come from the resource strings for the no-selection case.
                val title = resourceManager.getString(
                    OtpStrings.noSelectionTitle
                )

                val message = resourceManager.getString(
                    OtpStrings.noSelectionMessage
                )

                messageBannerManager.show(
                    BannerResult.Failure(message, title)
                )
            }
        }
    }

    private fun dispatchByPromotionType() {
        // Only ACTIVITY and PROMOTION parents load content; for any other value the screen is
        // never populated.
        when (payload.parent) {
            BenefitsParent.ACTIVITY -> {
                launchActivityPromotion()
            }
            BenefitsParent.PROMOTION -> {
                launchPromotionFlow()
            }
            else -> {}
        }
    }

    private fun launchActivityPromotion() {
                scope.launch {
            // Loading state is dispatched before the request, which then runs on the io
            // dispatcher.
            dispatch(LanreNoMessage.RequestLoadingMessage)

            val result = withContext(coroutineDispatchers.io) {
                promotionRestClient.getActivityLottery(
                    LotteryFetchRequest(
                        payload.position,
                        payload.codeCard
                    )
                )
            }

            when (result) {
                is Result.Success -> {
                    val response = result.value
                    // On success, three messages go out in a fixed order: request succeeded, then
                    // the loaded attempts, description, terms URL, title and sapCode, then a
                    // reset.
                    dispatch(LanreNoMessage.RequestSucceededMessage)
                    dispatch(
                        LanreNoMessage.ContentLoadedMessage(
                            response.attempts,
                            response.description,
                            response.termsUrl,
                            response.title,
                            response.sapCode
                        )
                    )

                    dispatch(LanreNoMessage.ResetMessage)
                }
                is Result.Failure -> {
                    // On failure, the server error is shown in a banner and ShowTermsEffect is
                    // published; no content message is sent.
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    publish(LanreNoEffect.ShowTermsEffect)
                }
            }
        }
    }

    /**
     * Mirrors launchActivityPromotion step for step but calls getLanreNo. It sends the same
     * LotteryFetchRequest built from payload position and codeCard.
     */
    private fun launchPromotionFlow() {
                scope.launch {
            dispatch(LanreNoMessage.RequestLoadingMessage)

            val result = withContext(coroutineDispatchers.io) {
                promotionRestClient.getLanreNo(
                    LotteryFetchRequest(
                        payload.position,
                        payload.codeCard
                    )
                )
            }

            when (result) {
                is Result.Success -> {
                    val response = result.value
                    dispatch(LanreNoMessage.RequestSucceededMessage)
                    dispatch(
                        LanreNoMessage.ContentLoadedMessage(
                            response.attempts,
                            response.description,
                            response.termsUrl,
                            response.title,
                            response.sapCode
                        )
                    )

                    dispatch(
                        LanreNoMessage.ResetMessage
                    )
                }
                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    publish(LanreNoEffect.ShowTermsEffect)
                }
            }
        }
    }

    /**
     * Runs inside the coroutine started by onStateLoaded. The request is built only from payload
     * fields; selectedId is used only to tag the result message.
     */
    private suspend fun loadPromotion(selectedId: Int) {
        dispatch(
            LanreNoMessage.RequestLoadingMessage
        )

        val result = withContext(coroutineDispatchers.io) {
            promotionRestClient.getActivityLotteryAttempt(
                GetActivityLotteryAttemptRequest(
                    payload.position,
                    payload.codeCard
                )
            )
        }

        val response = when (result) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                messageBannerManager.show(
                    BannerResult.Failure(
                        result.error
                    )
                )

                dispatch(
                    LanreNoMessage.RequestFailedMessage
                )
                // A failed attempt ends here, after the banner and RequestFailedMessage; no
                // result, attempts update or prize banner follows.
                return
            }
        }

        dispatch(
            LanreNoMessage.RequestSucceededMessage
        )

        val data = response.data
        // The attempt count from the server replaces the one in state, which the next confirm
        // reads through hasAttempts().
        dispatch(
            LanreNoMessage.AttemptsChangedMessage(
                response.data.attempts
            )
        )

        // The selected card is paired with the prize title and the list of other prizes.
        dispatch(
            LanreNoMessage.ResultReceivedMessage(
                selectedId,
                data.prize.title,
                data.otherPrizes
            )
        )

        // The prize banner effect is published 3000 ms after the result message, suspending this
        // coroutine without blocking a thread.
        delay(3000)
        val benefitTitle = data.prize.title
        val benefitDescription = data.prize.subtitle
        val benefitImage = data.prize.image
        // The sharing image goes through imageManager in the calling coroutine, not inside the io
        // block used for the REST call.
        val badge = imageManager.execute(data.prize.sharingImage)
        publish(
            LanreNoEffect.Banner(
                benefitImage,
                benefitTitle,
                benefitDescription,
                data.prize.voucherName,
                data.prize.voucherCode,
                badge,
                BenefitsParent.ACTIVITY
            )
        )
    }

    /**
     * Promotion counterpart of loadPromotion. Its request is built from the state's sapCode
     * (passed as tag) and the payload codeCard, not the payload position; the dispatch sequence,
     * failure handling and 3000 ms delay are otherwise the same.
     */
    private suspend fun loadPromotionWithTag(selectedId: Int, tag: String) {
        dispatch(
            LanreNoMessage.RequestLoadingMessage
        )

        val result = withContext(coroutineDispatchers.io) {
            promotionRestClient.getLotteryAttempt(
                GetLanreNoAttemptRequest(
                    tag,
                    payload.codeCard
                )
            )
        }

        val response = when (result) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                messageBannerManager.show(
                    BannerResult.Failure(
                        result.error
                    )
                )

                dispatch(
                    LanreNoMessage.RequestFailedMessage
                )
                // Stops after the banner and RequestFailedMessage, so no attempts update or prize
                // effect is sent.
                return
            }
        }

        dispatch(
            LanreNoMessage.RequestSucceededMessage
        )

        val data = response.data
        dispatch(
            LanreNoMessage.AttemptsChangedMessage(
                response.data.attempts
            )
        )

        dispatch(
            LanreNoMessage.ResultReceivedMessage(
                selectedId,
                data.prize.title,
                data.otherPrizes
            )
        )

        // Same 3000 ms gap between the result message and the prize banner as the activity route.
        delay(3000)
        val benefitTitle = data.prize.title
        val benefitDescription = data.prize.subtitle
        val benefitImage = data.prize.image
        val badge = imageManager.execute(data.prize.sharingImage)
        publish(
            LanreNoEffect.Banner(
                benefitImage,
                benefitTitle,
                benefitDescription,
                data.prize.voucherName,
                data.prize.voucherCode,
                badge,
                BenefitsParent.PROMOTION
            )
        )
    }

    private companion object
}
