/*
 * Handles the card-selection screen's intents and load actions. User intents record an analytics
 * event, then either publish a selection label or dispatch ResultItem messages that
 * PromotionReducer folds into state. A Load action starts an IO request chosen by payload.parent.
 * It then dispatches the loading, success or failure state, the full item list, the empty-state
 * info and a filtered summary. Filtering keeps items whose card number equals the chosen card and
 * whose date falls in the chosen range, so card and date changes re-filter the stored dataList
 * without a new request.
 */
package app.cardselection

import network.PromotionRestClient
import result.Result
import analytics3.AnalyticsManager
import app.message2.BannerResult
import app.promotion.state.asStateProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cardlist.ui.CardList
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import events.CardNumberEvent
import events.ClearEvent
import events.DateRangeEvent
import events.EmptyEvent
import banner.MessageBannerManager
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import promotion.activity.GetActivityChancesRequest
import promotion.PromotionRequest
import ui.chance.ChanceViewRenderer
import ui.chance.DateFormatter
import support.LanguageSourceSupport
import app.benefits.BenefitsParent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Executor for this screen. It turns card and date intents into reducer messages and published
 * selection labels, and loads data according to payload.parent.
 */
class PromotionMiddleware(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val languageSourceSupport: LanguageSourceSupport,
    private val messageBannerManager: MessageBannerManager,
    private val payload: CardList,
    private val promotionRestClient: PromotionRestClient,
) : BaseExecutor<CardAction, PromotionDetailsOverviewIntent, PromotionDetailsAttemptsState, ResultItem, SelectionAction>() {

    /**
     * Most branches take one state snapshot when they run. Cancel passes the getState function
     * itself, so the reload reads fresh state after its request returns.
     */
    override fun executeIntent(intent: CardAction, getState: () -> PromotionDetailsAttemptsState) {
        // Retry publishes the current date filter with wide bounds, and Cancel clears both lists
        // and reloads. Confirm passes null bounds, which clears the label and turns date filtering
        // off.
        when (intent) {
            is CardAction.Empty -> analyticsManager.track(EmptyEvent())
            is CardAction.CardNumberInput -> {
                analyticsManager.track(CardNumberEvent())
                // The snapshot is taken before the new card is stored, so the comparison inside is
                // against the previous card.
                onSourceChanged(intent.cardNumber, getState())
            }
            is CardAction.DateRange -> {
                analyticsManager.track(DateRangeEvent())
                onDateRangeSelected(intent.startMillis, intent.endMillis, getState())
            }
            is CardAction.Clear -> {
                analyticsManager.track(ClearEvent())
                publish(SelectionAction.NoSelection)
            }
            is CardAction.Reset -> publish(SelectionAction.DefaultSelection)
            is CardAction.Refresh -> publish(SelectionAction.SelectedCard(getState().card))
            is CardAction.Retry -> trackDateRange(getState().date.filter)
            is CardAction.Cancel -> resetAndLoad(getState)
            is CardAction.Confirm -> onDateRangeSelected(null, null, getState())
        }
    }

    override fun executeAction(
        action: PromotionDetailsOverviewIntent,
        getState: () -> PromotionDetailsAttemptsState
    ) {
        // Only Load does work; every other action is ignored.
        when (action) {
            is PromotionDetailsOverviewIntent.Load -> loadForType(getState)
            else -> {}
        }
    }

    private fun loadForType(getState: () -> PromotionDetailsAttemptsState) {
        // Any parent value other than these two loads nothing and leaves the state untouched, so
        // no loading state is dispatched.
        when (payload.parent) {
            BenefitsParent.PROMOTION -> loadPromotion(getState)
            BenefitsParent.ACTIVITY -> loadActivity(getState)
            else -> {}
        }
    }

    private fun loadPromotion(getState: () -> PromotionDetailsAttemptsState) {
        // Dispatched before the launch, so the loading state is set before the request starts.
        dispatch(ResultItem.LoadingResult)

        scope.launch {
            // Only the request runs on the IO dispatcher; the dispatches below run in the scope's
            // own context once it returns.
            val result = withContext(coroutineDispatchers.io) {
                promotionRestClient.getPromotions(
                    PromotionRequest(
                        promotionId = payload.selectedIndex,
                        gameId = payload.selectedIndex,
                    )
                )
            }
            when (result) {
                is Result.Success -> {
                    val promotion = result.value
                    // The reducer maps ErrorResult to the success request state (isSuccess =
                    // true).
                    dispatch(ResultItem.ErrorResult)
                    val dateFormatter = DateFormatter(languageSourceSupport.getLocale())
                    // Each item is built with a locale-aware formatter and cast to
                    // ChanceViewRenderer; a failed cast throws inside the coroutine. The
                    // unfiltered list is stored as dataList before any filtering.
                    val attempts = promotion.data.items.map { chance ->
                        chance.asStateProvider(dateFormatter).state as ChanceViewRenderer
                    }.also { dispatch(ResultItem.ItemList(it)) }
                    promotion.data.apply {
                        dispatch(ResultItem.InfoImage(noAttemptsDescription, noAttemptsImage))
                    }
                    // State is read after the request, so a card or date chosen while loading is
                    // applied to the new items.
                    getState().run {
                        filterItems(attempts, card, date.filter.first, date.filter.second)
                    }
                }
                is Result.Failure -> {
                    val failure = result.error
                    // On failure only the request state and a banner change; dataList and
                    // filteredList keep their earlier values.
                    dispatch(ResultItem.EmptyResult)
                    messageBannerManager.show(BannerResult.Failure(exception = failure))
                }
            }
        }
    }

    /**
     * Same flow as loadPromotion, but the request sends the id with the selected card number.
     */
    private fun loadActivity(getState: () -> PromotionDetailsAttemptsState) {
        dispatch(ResultItem.LoadingResult)

        scope.launch {
            val result = withContext(coroutineDispatchers.io) {
                // The card number sent comes from the payload, while the local filter afterwards
                // uses the card held in state.
                promotionRestClient.getActivityChances(
                    GetActivityChancesRequest(
                        id = payload.selectedIndex,
                        cardNumber = payload.selectedCardNumber,
                    )
                )
            }
            when (result) {
                is Result.Success -> {
                    val promotion = result.value
                    dispatch(ResultItem.ErrorResult)
                    val dateFormatter = DateFormatter(languageSourceSupport.getLocale())
                    val attempts = promotion.data.items.map { chance ->
                        chance.asStateProvider(dateFormatter).state as ChanceViewRenderer
                    }.also { dispatch(ResultItem.ItemList(it)) }
                    promotion.data.apply {
                        dispatch(ResultItem.InfoImage(noAttemptsDescription, noAttemptsImage))
                    }
                    getState().run {
                        filterItems(attempts, card, date.filter.first, date.filter.second)
                    }
                }
                is Result.Failure -> {
                    val failure = result.error
                    dispatch(ResultItem.EmptyResult)
                    messageBannerManager.show(BannerResult.Failure(exception = failure))
                }
            }
        }

    }

    /**
     * A null items list stays null, so Summary(null) clears filteredList rather than setting an
     * empty list. For example, items for cards A and B with card = A keep only A's items that fall
     * in range.
     */
    private fun filterItems(
        items: List<ChanceViewRenderer>?,
        card: String,
        start: Long?,
        end: Long?
    ) {
        val filtered = items?.filter { chance ->
            chance.cardNumber == card &&
                isWithinRange(start, end, chance.chanceDate.dateMls)
        }
        dispatch(ResultItem.Summary(filtered))
    }

    /**
     * Filters with the given bounds rather than the snapshot's, because the snapshot predates the
     * DateLabel dispatched just before.
     */
    private fun onDateRangeSelected(start: Long?, end: Long?, getState: PromotionDetailsAttemptsState) {
        dispatch(ResultItem.DateLabel(start, end, formatDateRange(start, end)))
        filterItems(getState.dataList, getState.card, start, end)
    }

    /**
     * Returns null unless both bounds are set. Bounds within one year use "d MMM", and different
     * years add "yyyy". Equal strings collapse, so a start and end on the same day show "3 Mar"
     * rather than "3 Mar - 3 Mar".
     */
    private fun formatDateRange(start: Long?, end: Long?): String? {
        if (start == null || end == null) return null

        // The year check uses the system default zone, the same zone SimpleDateFormat formats in
        // by default.
        val zone: TimeZone = TimeZone.currentSystemDefault()
        val startDt: LocalDateTime =
            Instant.fromEpochMilliseconds(start).toLocalDateTime(zone)
        val endDt: LocalDateTime =
            Instant.fromEpochMilliseconds(end).toLocalDateTime(zone)

        val sdf: DateFormat = if (startDt.year != endDt.year) {
            SimpleDateFormat("d MMM yyyy", languageSourceSupport.getLocale())
        } else {
            SimpleDateFormat("d MMM", languageSourceSupport.getLocale())
        }

        val startStr: String = sdf.format(Date(start))
        val endStr: String  = sdf.format(Date(end))

        return if (startStr != endStr) "$startStr - $endStr" else startStr
    }

    private fun onSourceChanged(cardNumber: String, getState: PromotionDetailsAttemptsState) {
        // Published on every input, even an unchanged card; the card and summary change only when
        // the card differs.
        publish(SelectionAction.DefaultSelection)
        if (cardNumber != getState.card) {
            dispatch(ResultItem.CardItem(cardNumber))
            filterItems(getState.dataList, cardNumber, getState.date.filter.first, getState.date.filter.second)
        }
    }

    /**
     * A null target never matches. A null bound turns date filtering off. The start bound is
     * inclusive, and the end bound covers the whole of its day.
     */
    private fun isWithinRange(
        start: Long?,
        end: Long?,
        targetTime: Long?
    ): Boolean {
        if (targetTime == null) return false
        if (start != null && end != null) {
            val startDate = Date(start)
            val endDate = Date(end)

            // The end of the range moves on by one day, so the end day counts whole. A calendar
            // day is added in the default zone rather than a fixed 86,400,000 ms. For example,
            // start = end = local midnight matches times from that midnight and before the next one.
            val adjustedEndDate = Calendar.getInstance().apply {
                time = endDate
                add(Calendar.DAY_OF_MONTH, 1)
            }.time

            val targetDate = Date(targetTime)
            return !targetDate.before(startDate) && targetDate.before(adjustedEndDate)
        }
        return true
    }

    /**
     * Clears both lists before reloading, so old items are not shown while the request runs; the
     * card and date filter are kept.
     */
    private fun resetAndLoad(getState: () -> PromotionDetailsAttemptsState) {
        dispatch(ResultItem.ItemList(null))
        dispatch(ResultItem.Summary(null))
        loadForType(getState)
    }

    /**
     * Start is local midnight of a fixed date and finish is the current time. The published pair
     * carries the current filter, which may hold nulls.
     */
    private fun trackDateRange(filter: Pair<Long?, Long?>) {
        val start = LocalDate(2013, 9, 1)
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
        val finish = Clock.System.now().toEpochMilliseconds()
        publish(SelectionAction.Selection(Pair(filter.first, filter.second), start, finish))
    }
}
