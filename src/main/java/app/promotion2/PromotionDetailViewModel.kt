/*
 * Drives the promotion detail screen as an MVIKotlin executor: each incoming PromotionAction
 * becomes some mix of analytics tracking, state messages sent with dispatch, and one-shot screen
 * events sent with publish. Every branch reads the current screen state through state(), so the
 * data it sees is whatever the reducer last produced. SetEnabled starts the load path: the
 * promotion details are fetched on the IO dispatcher, then the lottery, multi-activity, card
 * section, prize and voucher parts are mapped into one PromotionInfo message followed by Loaded.
 * SelectCard starts the participation path: the activity id is marked as loading, a request is
 * sent, and on success the selected card's activity list and pending count are rewritten before
 * the loading mark is removed.
 */
package app.promotion2

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.analytics.base.NorviTecAddedEvent
import app.analytics.base.ScreenKind
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.lottery.activity.PromotionOverviewConfig
import app.message2.BannerResult
import app.analytics.VoucherInfoEvent
import app.analytics.events.ParticipateButtonTapEvent
import app.analytics.events.PlayLotteryButtonTapEvent
import app.benefits.BenefitsParent
import app.multiactivity.BannerDetails
import app.multiactivity.CardItems
import app.multiactivity.LotteryItem
import app.multiactivity.MultiActivityRenderer
import app.multiactivity.MultiActivityVoucher
import app.multiactivity.PromotionTerms
import app.analytics.model.QuadrupleAnalyticModel
import app.promotion5.GetPromotionDetailsDataResponse
import app.promotion5.GetPromotionDetailsRequest
import app.promotion5.isDibs
import app.ui.mapper.DateConverter
import app.ui.mapper.mapDeck
import app.ui.mapper.mapHeader
import app.ui.mapper.mapNote
import app.ui.mapper.mapPage
import app.ui.mapper.mapReview
import app.ui.mapper.mapSection
import banner.MessageBannerManager
import network.PromotionRestClient
import support.LanguageSourceSupport
import voucher9.VoucherBanner
import app.request.RequestHandler
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promotion.activity.ParticipateActivityRequest
import promotion.multiaction.PromotionMultiResponse
import result.Result

/**
 * payload.id is the promotion id used throughout: in the details request, in analytics items and
 * in several published events.
 */
internal class PromotionDetailViewModel(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val analyticsPendingEventsManager: AnalyticsPendingEventsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val imageManager: RequestHandler,
    private val languageSourceSupport: LanguageSourceSupport,
    private val norviTecEntityDao: NewsDao,
    private val messageBannerManager: MessageBannerManager,
    private val payload: PromotionOverviewConfig,
    private val promotionRestClient: PromotionRestClient,
    private val resourceManager: ResourceManager,
) : CoroutineExecutor<PromotionAction, Nothing, PromotionDetailsOverviewState, PromotionMessage, PromotionEvent>() {

    /**
     * Branches that need part of the state return silently when that part is null, before any
     * tracking, and actions not listed fall through to the final else and are ignored.
     */
    override fun executeIntent(intent: PromotionAction) {
        when (intent) {
            is PromotionAction.Refresh -> analyticsManager.track(PromotionDetailsEvent())

            is PromotionAction.Back -> {
                analyticsManager.track(ScreenBackEvent())
                publish(PromotionEvent.ClearSelection)
            }

            is PromotionAction.Retry -> {
                publish(PromotionEvent.Reload)
            }

            is PromotionAction.SelectItem -> {
                // Without lottery data the action is dropped; intent.index must be a valid index
                // into the lottery items, or the lookup below throws.
                val lotteryCardList =
                    state()
                        .lottery
                        ?.items
                        ?: return

                analyticsManager.track(CardSelectEvent())
                // Two messages are dispatched: the selected index first, then the card number read
                // from that same item.
                dispatch(PromotionMessage.SelectIndex(intent.index))
                dispatch(
                    PromotionMessage
                        .ShowCardNumber(lotteryCardList[intent.index].cardNumber),
                )
            }

            is PromotionAction.SelectTab -> {
                // Without multi-activity data nothing is tracked or dispatched.
                val multiActivityDetails =
                    state()
                        .multiActivity
                        ?: return

                val multiCardList = multiActivityDetails.cards

                analyticsManager.track(CardSelectEvent())

                // intent.tab must be a valid index into cards; the tab index and that card's
                // number are sent together in one message.
                val cardNumber = multiCardList[intent.tab].cardNumber
                dispatch(PromotionMessage.ShowCardAt(intent.tab, cardNumber))
            }

            is PromotionAction.OpenActivity -> {
                val multiActivityDetails =
                    state()
                        .multiActivity
                        ?: return

                // Both the multi-activity data and a selected card are required; if either is
                // missing, the tap is neither tracked nor forwarded.
                val selectedCardNumber =
                    multiActivityDetails
                        .selectedCard
                        ?: return

                // The opened activity's id fills the analytics activityId slot, so the event
                // carries promotion id, title, selected card and activity id.
                val analyticsItem = buildAnalyticsItem(
                    integer = intent.activity.id,
                )

                analyticsManager.track(PromotionOpenEvent(analyticsItem))
                publish(PromotionEvent.ShowCardActivity(payload.id, selectedCardNumber, intent.activity))
            }

            is PromotionAction.SelectPosition -> {
                val multiActivityDetails =
                    state()
                        .multiActivity
                        ?: return

                val selectedCardNumber =
                    multiActivityDetails.selectedCard ?: return

                // Here the tapped position, not an activity id, is what goes into activityId.
                val analyticsItem = buildAnalyticsItem(
                    integer = intent.position,
                )

                analyticsManager.track(PlayLotteryButtonTapEvent(analyticsItem))
                // The tapped position becomes the index, and the parent is ACTIVITY; Submit sends
                // the same event type with the promotion id in the first argument and PROMOTION as
                // parent.
                publish(
                    PromotionEvent.ShowCardCode(
                        index = intent.position, codeCard = selectedCardNumber,
                        parent = BenefitsParent.ACTIVITY),
                )
            }

            is PromotionAction.Dismiss -> {
                // Reload goes out at once and Cancel follows about 200 ms later, via
                // emitAfterDelay.
                emitAfterDelay(PromotionEvent.Cancel)
            }

            is PromotionAction.Confirm -> {
                // Confirm and Close both track the close and save a pending NorviTecAddedEvent for
                // ScreenKind.PROMO. Confirm publishes Continue immediately, while Close sends
                // Reload first and Next after the delay.
                analyticsManager.track(ScreenCloseEvent())
                analyticsPendingEventsManager
                    .save(NorviTecAddedEvent(ScreenKind.PROMO))
                publish(PromotionEvent.Continue)
            }

            is PromotionAction.Close -> {
                analyticsManager.track(ScreenCloseEvent())
                analyticsPendingEventsManager
                    .save(NorviTecAddedEvent(ScreenKind.PROMO))
                emitAfterDelay(PromotionEvent.Next)
            }

            is PromotionAction.Submit -> {
                // A null integer is recorded as activityId 0 by buildAnalyticsItem.
                val analyticsItem = buildAnalyticsItem(
                    integer = null,
                )

                analyticsManager.track(PlayLotteryButtonTapEvent(analyticsItem))

                // The event is built only when the lottery and its cardNumber are both present;
                // otherwise nothing is published, although the tap has already been tracked.
                val lotteryItem =
                    state()
                        .lottery
                        ?.cardNumber
                        ?.let { cardNumber ->
                            PromotionEvent.ShowCardCode(payload.id, cardNumber, BenefitsParent.PROMOTION)
                        }

                lotteryItem?.let { publish(it) }
            }

            is PromotionAction.Load -> {
                analyticsManager.track(ScreenLoadEvent())
                // ShowCardList is published only if the lottery already has a selected card
                // number.
                emitPromotionTags(state())
            }

            is PromotionAction.ShowQrCode -> {
                // The code event is gated on cardItems being non-null; a null barCode is passed on
                // as an empty string.
                val qrCodeEvent =
                    state()
                        .cardItems
                        ?.let { PromotionEvent.ShowCode(intent.qrBarCode, intent.barCode ?: "") }

                qrCodeEvent?.let { publish(it) }
            }

            is PromotionAction.SetPageCount -> {
                dispatch(PromotionMessage.ShowIndex(intent.pageCount))
            }

            is PromotionAction.ShowDetails -> {
                // Image resolution suspends, so it runs in scope. The state accessor is passed as
                // a function so the source type is judged on the state current after the image
                // returns.
                scope.launch { resolveImage(details = intent.data, state = ::state) }
            }

            is PromotionAction.ShowVoucher -> {
                analyticsManager.track(VoucherInfoEvent(intent.voucherCode, intent.voucherName))
                publish(PromotionEvent.ShowVoucherDetails(intent.voucherName, intent.voucherCode))
            }

            is PromotionAction.ClaimPrize -> {
                val promotionDetailsOverviewState = state()
                // The whole current state snapshot travels with the prize event, for the receiver
                // to read.
                publish(PromotionEvent.ShowPrize(intent.prize, promotionDetailsOverviewState))
            }

            is PromotionAction.Reset -> publish(PromotionEvent.Skip)

            is PromotionAction.Scan -> {
                val promotionDetailsOverviewState = state()
                // Without a terms link the action is ignored. isUrlExternal decides between
                // launching a web URL activity directly and publishing ShowUrl for the screen to
                // handle.
                val voucherAction =
                    promotionDetailsOverviewState.terms?.link ?: return

                when {
                    promotionDetailsOverviewState.isUrlExternal -> {
                        activityStarter
                            .launch(ActivityType.WebUrlType(voucherAction))
                    }

                    else -> publish(PromotionEvent.ShowUrl(voucherAction))
                }
            }

            is PromotionAction.SelectCard -> {
                val analyticsItem =
                    buildAnalyticsItem(intent.itemId)

                // Tracking happens before saveItem, so a tap that saveItem drops as a duplicate is
                // still counted.
                analyticsManager.track(ParticipateButtonTapEvent(analyticsItem))
                saveItem(intent.itemId)
            }

            is PromotionAction.SetEnabled -> {
                val promotionDetailsOverviewState = state()
                val isSelectable = promotionDetailsOverviewState
                    .cardsSelectable

                // A load is started only while cards are not selectable. isInitialLoading is true
                // before the first initialization or when intent.enabled is true; for example, an
                // initialized state with enabled false gives false.
                if (isSelectable.not()) {
                    // Card position and tab are passed as lambdas, so they are read when mapping
                    // runs after the network call, not at intent time; the tab defaults to 0
                    // without cardItems.
                    loadPromotionDetails(
                        cardPosition = { state().lotteryCardScrollPosition },
                        tabNumber = { state().cardItems?.selectedCardIndex ?: 0 },
                        isInitialLoading = promotionDetailsOverviewState.isInitialized.not() ||
                            intent.enabled,
                    )
                }
            }

            else -> Unit

        }
    }

    private suspend fun resolveImage(
        details: BannerDetails, state: () -> PromotionDetailsOverviewState
    ) {
        // A null sharingImage stays null; otherwise the url is replaced by whatever
        // imageManager.execute returns for it.
        val imageResource =
            details.sharingImage
                ?.let { url -> imageManager.execute(url) }

        val value =
            details.copy(
                sharingImage = imageResource,
            )

        val parent = resolveSourceType(state())
        // ShowData is published only when resolveSourceType finds a parent; with no cards, lottery
        // or multi-activity in state the details are dropped.
        parent?.let {
            publish(PromotionEvent.ShowData(value, parent))
        }
    }

    private fun emitAfterDelay(event: PromotionEvent) {
        // Runs in scope, so the caller returns at once; Reload always precedes the given event by
        // the 200 ms delay.
        scope.launch {
            publish(PromotionEvent.Reload)
            delay(200L)
            publish(event)
        }
    }

    private fun loadPromotionDetails(
        cardPosition: () -> Int?,
        tabNumber: () -> Int,
        isInitialLoading: Boolean,
    ) {
        scope.launch {
            // The loading flag is dispatched before the request, so the UI can distinguish a first
            // load from a background refresh.
            dispatch(
                PromotionMessage.Loading(isLoading = isInitialLoading),
            )

            val apiResponse =
                withContext(coroutineDispatchers.io) {
                    promotionRestClient.getPromotionDetails(
                        GetPromotionDetailsRequest(
                            id = payload.id,
                        ),
                    )
                }

            when (apiResponse) {
                is Result.Failure -> {
                    // On failure a banner shows the error and LoadFailed is dispatched; no
                    // PromotionInfo is sent.
                    messageBannerManager.show(BannerResult.Failure(apiResponse.error))
                    dispatch(PromotionMessage.LoadFailed)
                }

                is Result.Success -> {
                    val response = apiResponse.value
                    val responseData = response.data

                    // The list returned by this DAO call serves as the lookup table every mapper
                    // below uses to match a card number to an entity by cardPanNumber.
                    @Suppress("UNCHECKED_CAST")
                    val norviTecEntities = norviTecEntityDao.clear() as List<NorviTecEntity>

                    // A non-empty cards list forces isDibs to true; only when cards are null or
                    // empty does the response's own isDibs decide.
                    val isDibs =
                        when {
                            responseData.cards?.items.isNullOrEmpty().not() -> true
                            else -> responseData.isDibs
                        }

                    val lotteryItem =
                        withContext(coroutineDispatchers.main) {
                            resolveDetails(responseData, norviTecEntities, cardPosition)
                        }

                    // Null when the response has no multiaction block.
                    val multiActivity =
                        responseData
                            .multiaction
                            ?.let { multiActivityResponse ->
                                mapMultiActivity(multiActivityResponse = multiActivityResponse, cards = norviTecEntities)
                            }

                    // Cards become selectable only when a prizeShell is present. tabNumber() is
                    // read here, after the response, so a tab change made during the request is
                    // kept.
                    val renderer =
                        responseData
                            .cards
                            ?.mapSection(
                                isSelectable = responseData.prizeShell != null,
                                selectedCardIndex = tabNumber(),
                                getEntity = { cardNumber ->
                                    norviTecEntities.firstOrNull {
                                        it.cardPanNumber == cardNumber
                                    }
                                },
                                textColor = responseData.primaryTextColor,
                            )
                            ?.state as CardItems?

                    dispatch(
                        PromotionMessage.PromotionInfo(
                            index = responseData.id,
                            header = responseData.headerImage,
                            title = responseData.title,
                            description = responseData.description,
                            backgroundColor = responseData.backgroundColor,
                            primaryTextColor = responseData.primaryTextColor,
                            secondaryTextColor = responseData.secondaryTextColor,
                            hintTextColor = responseData.hintTextColor,
                            footerText = responseData.foregroundColor,
                            button = renderer,
                            badge = responseData.terms?.mapHeader(isDibs)?.state as PromotionTerms?,
                            headerInfo = lotteryItem,
                            visible = false,
                            cardsRecord = multiActivity,
                            items =
                                responseData
                                    .prizeShell
                                    ?.map { it.mapDeck(responseData.cards?.items.orEmpty()).state as MultiActivityVoucher },
                            extras =
                                responseData
                                    .vouchers
                                    ?.map {
                                        it.mapNote(
                                            DateConverter(languageSourceSupport.getLocale()),
                                            resourceManager = resourceManager,
                                        ).state as VoucherBanner
                                    },
                        ),
                    )

                    // Loaded follows PromotionInfo, so the content message is reduced before the
                    // loaded state.
                    dispatch(PromotionMessage.Loaded)
                }
            }
        }
    }

    /**
     * Order matters: cardItems and lottery both give PROMOTION and are checked before
     * multiActivity, so PROMOTION wins whenever either of them exists alongside a multi-activity.
     */
    private fun resolveSourceType(state: PromotionDetailsOverviewState):
        BenefitsParent? =
        when {
            state.cardItems != null -> BenefitsParent.PROMOTION
            state.lottery != null -> BenefitsParent.PROMOTION
            state.multiActivity != null -> BenefitsParent.ACTIVITY
            else -> null
        }

    private fun buildAnalyticsItem(
        integer: Int?,
    ): QuadrupleAnalyticModel {
        // The card falls back from the multi-activity selected card to the lottery card number to
        // "-". For example, with no selected card and lottery card "1234", cardNumber is "1234";
        // with neither, both card and title may be "-".
        val state = state()
        val multiAction = state.multiActivity
        val card = multiAction?.selectedCard ?: state.lottery?.cardNumber ?: "-"
        val title = state.title ?: "-"

        return QuadrupleAnalyticModel(
            promotionId = payload.id,
            name = title,
            activityId = integer ?: 0,
            cardNumber = card
        )
    }

    private suspend fun resolveDetails(
        responseData: GetPromotionDetailsDataResponse, cards:
            List<NorviTecEntity>,
        cardPosition: () -> Int?,
    ): LotteryItem? {
        // No lottery in the response yields null. A null card position becomes 0 inside the mapper
        // callback, and the mapped state is cast to LotteryItem.
        val lottery =
            responseData.lottery
                ?: return null

        return lottery
            .mapReview(
                DateConverter(languageSourceSupport.getLocale()),
                getEntity = { cardNumber ->
                    cards.firstOrNull {
                        it.cardPanNumber == cardNumber
                    }
                },
                resourceManager,
                { cardPosition() ?: 0 },
            )
            .state as LotteryItem
    }

    private fun emitPromotionTags(state: PromotionDetailsOverviewState) {
        val lotteryItem = state.lottery
        // The cardNumber check also rules out a null lottery; chances are sent as a string
        // alongside every item's card number and the selected one.
        if (lotteryItem?.cardNumber != null) {
            val selectedCard = lotteryItem.cardNumber
            val cards = lotteryItem.items.map { cardItem ->
                cardItem.cardNumber
            }
            val id = payload.id
            val chances = lotteryItem.chances

            publish(
                PromotionEvent.ShowCardList(
                    cards, id, chances.toString(), selectedCard
                )
            )
        }
    }

    /**
     * Maps the multiaction block with locale-based dates, the same cardPanNumber lookup as the
     * other mappers, and resourceManager, casting the rendered state to MultiActivityRenderer.
     */
    private fun mapMultiActivity(
        multiActivityResponse: PromotionMultiResponse,
        cards: List<NorviTecEntity>,
    ): MultiActivityRenderer? =
        multiActivityResponse
            .mapPage(
                DateConverter(languageSourceSupport.getLocale()),
                getEntity = { cardNumber ->
                    cards.firstOrNull {
                        it.cardPanNumber == cardNumber
                    }
                },
                resourceManager,
            )
            .state as MultiActivityRenderer?

    private fun saveItem(itemId: Int) {
        // Participation needs both the multi-activity and its loading set; without either, nothing
        // is sent.
        val multiActivity = state().multiActivity
            ?: return

        val activities = multiActivity
            .loadingParticipateActivities
            ?: return

        // An id already in the loading set means a request is in flight, so a repeated tap is
        // dropped here.
        if (activities.contains(itemId)) return

        scope.launch {
            // The id joins the loading set before the request so the UI can show progress and
            // further taps hit the check above.
            dispatch(PromotionMessage.ShowSet(activities + itemId))

            // The request carries the selected card captured before launch, which may be null if
            // none is selected.
            val voucher = withContext(coroutineDispatchers.io) {
                promotionRestClient.participateActivity(
                    ParticipateActivityRequest(
                        activityId = itemId,
                        cardNumber = multiActivity.selectedCard,
                    )
                )
            }

            when (voucher) {
                is Result.Failure -> {
                    // On failure the error banner is shown and the id is removed from the loading
                    // set, leaving the cards unchanged.
                    messageBannerManager
                        .show(BannerResult.Failure(voucher.error))
                    clearParticipateLoading(itemId)
                }

                is Result.Success -> {
                    // A mutable copy of the selected card's activity items; if that card or its
                    // items are missing, the coroutine ends here.
                    val multiActivityItems =
                        multiActivity
                            .cards
                            .firstOrNull {
                                it.cardNumber == multiActivity.selectedCard
                            }
                            ?.activities
                            ?.items
                            ?.toMutableList() ?: return@launch

                    val activityItem =
                        multiActivityItems
                            .firstOrNull { it.id == itemId } ?: return@launch

                    // Only the participated item changes, copied with isPending set to false at
                    // its own index.
                    multiActivityItems[multiActivityItems.indexOf(activityItem)] =
                        activityItem.copy(
                            isPending = false,
                        )

                    val updatedCards =
                        multiActivity
                            .cards
                            .toMutableList()

                    val currentMultiActivity =
                        multiActivity
                            .cards
                            .firstOrNull {
                                it.cardNumber == multiActivity.selectedCard
                            }

                    val cardIndex =
                        multiActivity
                            .cards
                            .indexOf(currentMultiActivity)

                    // The card's pending count drops by one but never below zero: 3 becomes 2, 0
                    // stays 0.
                    val pendingCount =
                        currentMultiActivity
                            ?.activities
                            ?.pending ?: 0

                    val pending = when {
                        pendingCount > 0 ->
                            pendingCount - 1
                        else -> pendingCount
                    }

                    // The rebuilt card replaces the old one at cardIndex in a copy of cards taken
                    // from the multi-activity read before the request.
                    currentMultiActivity?.let { activity ->
                        val currentActivity =
                            activity.copy(
                                activities =
                                    activity
                                        .activities
                                        .copy(
                                            pending = pending,
                                            items = multiActivityItems,
                                        ),
                            )

                        updatedCards[cardIndex] = currentActivity
                    }

                    // The loading mark is cleared from fresh state before the updated cards are
                    // dispatched.
                    clearParticipateLoading(itemId)

                    dispatch(PromotionMessage.ShowCards(updatedCards))
                }
            }
        }
    }

    private fun clearParticipateLoading(itemId: Int) {
        // Works on a copy of the current loading set; if the multi-activity or its set is null, no
        // message is dispatched, and removing an absent id leaves the set unchanged.
        state()
            .multiActivity
            ?.loadingParticipateActivities
            ?.toMutableSet()
            ?.apply { remove(itemId) }?.let {
                dispatch(
                    PromotionMessage.ShowSet(it),
                )
            }
    }

    private companion object
}
