/*
 * Turns promotion intents into published effects and dispatched state messages for one card model
 * given as payload. Each branch that needs the current PromotionActivityState reads it through
 * getState. Simple intents publish an effect at once, while Update, Toggle and Login launch
 * coroutines in scope. Toggle fetches the activity data on the io dispatcher and maps it into a
 * Content message, and Login sends a participation request the same way. Both show a failure
 * banner when the request fails. Analytics events are tracked before the matching effect or
 * request.
 */
package promotion2

import analytics3.AnalyticsManager
import app.analytics.events.DidCloseActivityDetailsEvent
import app.analytics.events.OpenedPromotionEvent
import app.analytics.events.ParticipateButtonTapEvent
import app.analytics.events.PlayLotteryButtonTapEvent
import app.analytics.model.QuadrupleAnalyticModel
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.mapper.toCard
import app.mapper.toDetails
import app.mapper.toSummary
import app.message2.BannerResult
import app.lanreno.CardModel
import app.request.RequestHandler
import banner.MessageBannerManager
import cardpending.model.CardInfo
import cardpending.model.DateFormatter
import cardpending.model.VoucherCardViewRenderer
import core.resources.ResourceManager
import result.Result
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.LanguageSourceSupport
import executor.BaseExecutor
import network.PromotionRestClient
import promotion.activity.GetActivityRequest
import promotion.activity.ParticipateActivityRequest
import voucher9.VoucherBanner

/**
 * The payload fixes the id, card number, points and title used by the requests, analytics models
 * and effects built here.
 */
internal class PromotionExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val imageManager: RequestHandler,
    private val languageSourceSupport: LanguageSourceSupport,
    private val messageBannerManager: MessageBannerManager,
    private val payload: CardModel,
    private val promotionRestClient: PromotionRestClient,
    private val resourceManager: ResourceManager,
) : BaseExecutor<PromotionIntent, Nothing, PromotionActivityState, PromotionState, PromotionEffect>() {
    /**
     * getState is called inside the branches, so each branch reads the state at the moment it
     * runs.
     */
    override fun executeIntent(intent: PromotionIntent, getState: () -> PromotionActivityState) {
        when (intent) {
            is PromotionIntent.Load -> {
                analyticsManager.track(
                    DidCloseActivityDetailsEvent(payload.points, payload.id)
                )
                publish(PromotionEffect.Opened)
            }

            is PromotionIntent.Dismiss -> {
                publish(PromotionEffect.Closed)
            }

            is PromotionIntent.Share -> {
                val analyticsData = createAnalyticsData()
                analyticsManager.track(PlayLotteryButtonTapEvent(analyticsData))
                // Pending gets the payload id as selectedIndex and the payload card number as
                // codeCard.
                publish(PromotionEffect.Pending(payload.id, payload.cardNumber))
            }

            is PromotionIntent.Confirm -> {
                analyticsManager.track(OpenedPromotionEvent())
                // The state is passed on so the card list can take its selected card name from
                // state.info.
                showCardList(getState())
            }

            is PromotionIntent.Update -> {
                scope.launch {
                    // Only a non-null imagePath is passed to imageManager; a null path stays null.
                    val updatedImagePath = intent.data.imagePath?.let {
                        imageManager.execute(it)
                    }
                    // copy keeps every other field of the incoming renderer and replaces only
                    // imagePath with the resolved value.
                    val data = intent.data.copy(imagePath = updatedImagePath)

                    publish(PromotionEffect.Detail(data))
                }
            }

            is PromotionIntent.Redeem -> {
                publish(
                    PromotionEffect.Voucher(intent.voucherName, intent.voucherCode)
                )
            }

            is PromotionIntent.Refresh -> {
                val state = getState()
                // The current state's vouchers are cast to renderers and sent with the payload id
                // and card number.
                publish(PromotionEffect.Summary(payload.id, payload.cardNumber, state.vouchers as List<VoucherCardViewRenderer>))
            }

            is PromotionIntent.OpenLink -> {
                // Nothing is launched when the state has no conditionUrl.
                getState().conditionUrl?.let { link ->
                    activityStarter.launch(ActivityType.WebUrlType(link))
                }
            }

            is PromotionIntent.Login -> {
                val analyticsData = createAnalyticsData()
                analyticsManager.track(ParticipateButtonTapEvent(analyticsData))

                // Participation is submitted only while the card is not pending; otherwise the tap
                // is tracked and nothing else happens.
                if (!getState().cardPending.isPending) {
                    submitCard(payload.id, payload.cardNumber)
                }
            }

            is PromotionIntent.Toggle -> {
                val state = getState()
                // Ignored while a load is already running
                if (!state.requestState.isLoad) {
                    // With isInitialized false the visibility is true whatever enabled is; once
                    // initialized it follows enabled, so Toggle(false) passes false.
                    loadPromotion(!state.isInitialized || intent.enabled)
                }
            }
        }
    }

    /**
     * Builds the analytics model from the payload's points, title, id and card number, shared by
     * the Share and Login branches.
     */
    private fun createAnalyticsData() = QuadrupleAnalyticModel(
        payload.points,
        payload.title,
        payload.id,
        payload.cardNumber
    )

    /**
     * Dispatches the visibility first, then fetches the activity data. On success it dispatches
     * Content followed by Empty; on failure it shows a banner and dispatches Success.
     */
    private fun loadPromotion(visible: Boolean) {
        scope.launch {
            dispatch(PromotionState.Visibility(visible))

            // withContext suspends this coroutine until the request returns, then resumes in the
            // scope's own context to handle the result.
            val result = withContext(coroutineDispatchers.io) {
                promotionRestClient.getActivityData(
                    GetActivityRequest(payload.id, payload.cardNumber)
                )
            }

            when (result) {
                is Result.Success -> with(result.value) {
                        // Only the entry whose card number equals the payload's is used. If none
                        // matches, chances and finalChances become 0, isPending becomes true,
                        // vouchers are empty and participation conditions are an empty CardInfo.
                        val cardData = cards.find { it.cardNumber == payload.cardNumber }

                        // Each mapper result's state is cast to the needed type. Each voucher
                        // becomes details with a date formatter for the current locale, then a
                        // card renderer.
                        dispatch(
                            PromotionState.Content(
                                header = headerImage,
                                title = title,
                                description = description,
                                conditionUrl = conditions,
                                info = info.toSummary().state as CardInfo,
                                benefits = benefits.toSummary().state as CardInfo,
                                participationConditions = cardData?.participationConditions
                                    ?.toSummary()?.state as CardInfo? ?: CardInfo(),
                                backgroundColor = backgroundColor,
                                primaryTextColor = primaryTextColor,
                                secondaryTextColor = secondaryTextColor,
                                buttonText = foregroundColor,
                                chances = cardData?.chances ?: 0,
                                finalChances = cardData?.finalChances ?: 0,
                                isPending = cardData?.isPending ?: true,
                                vouchers = cardData?.vouchers?.map { voucher ->
                                    (voucher.toDetails(
                                        dateFormat = DateFormatter(languageSourceSupport.getLocale()),
                                        resourceManager = resourceManager
                                    ).state as VoucherBanner).toCard().state as VoucherCardViewRenderer
                                }.orEmpty()
                            )
                        )

                        // Empty is dispatched right after Content on every successful load.
                        dispatch(PromotionState.Empty)
                    }
                is Result.Failure -> {
                    // On failure no Content is dispatched; only the banner and the status message.
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    dispatch(PromotionState.Success)
                }
            }
        }
    }

    /**
     * The list always holds just the payload's card number, with the payload id as the selected
     * index. The selected card name is null when the state has no info.
     */
    private fun showCardList(state: PromotionActivityState) {
        publish(
            PromotionEffect.Loaded(
                cardList = listOf(payload.cardNumber),
                selectedIndex = payload.id,
                selectedCardName = state.info?.description,
                selectedCardNumber = payload.cardNumber
            )
        )
    }

    /**
     * Dispatches Idle before the request, then sends the participation on the io dispatcher. It
     * dispatches Submitting on success, or Loading after a failure banner.
     */
    private fun submitCard(id: Int, cardNumber: String) {
        scope.launch {
            dispatch(PromotionState.Idle)

            val result = withContext(coroutineDispatchers.io) {
                promotionRestClient.participateActivity(
                    ParticipateActivityRequest(id, cardNumber)
                )
            }

            when (result) {
                is Result.Success -> {
                    dispatch(PromotionState.Submitting)
                }

                is Result.Failure -> {
                    messageBannerManager.show(BannerResult.Failure(result.error))
                    dispatch(PromotionState.Loading)
                }
            }
        }
    }
}
