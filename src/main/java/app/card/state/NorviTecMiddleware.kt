/*
 * Turns card screen intents and actions into screen-level CardState updates and internal
 * AltaNoListIntent messages, and loads a card's transaction history page by page. executeIntent
 * either publishes a CardState or dispatches messages that NorviTecReducer folds into
 * AltaNoListState. A full reload goes startLoad → fetchLoyalCards → mergeCards: startLoad empties
 * the list and asks for page 0, fetchLoyalCards looks up the stored card, calls the REST client on
 * the io dispatcher and reports loading, success or failure, and mergeCards groups items by month
 * and appends them to earlier pages. The date range is kept in state as epoch milliseconds and is
 * formatted here both as display text and as request dates.
 */
package app.card.state

import app.card.state.CardIntent
import app.card.state.CardState
import app.card.state.AltaNoListIntent
import app.card.state.AltaNoListState
import app.message2.BannerResult
import app.model.LocalizedDateFormatter
import app.model.HeaderViewRenderer
import app.model.Identifiable
import app.card5.NorviTecEntity
import analytics3.AnalyticsManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import norvitec.history.NorviTecHistoryRequest
import norvitec.history.NorviTecHistoryResponse
import result.Result as ApiResult
import executor.BaseExecutor
import api.NorviTecRestClient
import banner.MessageBannerManager
import support.LanguageSourceSupport
import android.os.Parcelable
import statement.view.groupByMonth
import statement.view.buildLoader
import app.card4.NewsDao
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import java.text.SimpleDateFormat
import java.util.Date

class NorviTecMiddleware(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val languageSourceSupport: LanguageSourceSupport,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager
) : BaseExecutor<CardIntent, AltaNoListAction, AltaNoListState, AltaNoListIntent, CardState>() {

    /**
     * The ChildFragmentNavigator action is the only case handled; it reloads the current card's
     * history with the date filter removed.
     */
    override fun executeAction(action: AltaNoListAction, getState: () -> AltaNoListState) {
        when (action) {
            is AltaNoListAction.ChildFragmentNavigator -> {
                loadCardDetails(getState().cardNumber)
            }
        }
    }

    override fun executeIntent(intent: CardIntent, getState: () -> AltaNoListState) {
        when (intent) {
            is CardIntent.CardNumberInput -> {
                // Loading is published before the card number is compared, so it appears even when
                // the same number is entered again and no load starts.
                publish(CardState.Loading)
                onCardChanged(intent.cardNumber, getState())
            }

            is CardIntent.RangeSelected -> {
                // The reducer stores from/to and the range text and turns the filter flag on;
                // formatDateRange is run once for each argument that takes its result.
                dispatch(
                    AltaNoListIntent.DateRangeIntent(
                        from = intent.from,
                        to = intent.to,
                        dateText = formatDateRange(intent.from, intent.to),
                        cardNumber = formatDateRange(intent.from, intent.to)
                    )
                )
                // A new range restarts the history at page 0 for the card number already in state.
                startLoad(
                    cardNumber = getState().cardNumber,
                    from = intent.from,
                    to = intent.to,
                    text = formatDateRange(intent.from, intent.to)
                )
            }

            is CardIntent.CodeEntered -> {
                dispatch(AltaNoListIntent.DetailIntent(intent.code))
            }

            is CardIntent.Confirm -> {
                publish(CardState.Idle)
            }

            is CardIntent.Cancel -> {
                publish(CardState.Loading)
            }

            is CardIntent.Retry -> {
                publish(CardState.CardSelected(getState().cardNumber))
            }

            is CardIntent.Dismiss -> {
                val state = getState()
                // The picker spans a fixed start-of-day in the device zone up to now, both in
                // epoch milliseconds, with the current from/to as the preselection; either bound
                // may be null.
                val minDate = LocalDate(2013, 9, 1).atStartOfDayIn(TimeZone.currentSystemDefault())
                val maxDate = Clock.System.now().toEpochMilliseconds()
                val value = Pair(state.from, state.to)
                publish(
                    CardState.RangeSelection(
                        selection = value,
                        rangeStart = minDate.toEpochMilliseconds(),
                        rangeEnd = maxDate
                    )
                )
            }

            is CardIntent.DataLoaded -> {
                analyticsManager.track(OpenEvent())
                publish(CardState.DataState(intent.data))
            }

            is CardIntent.Open -> {
                // Reloads from the first page, keeping the current filter bounds and title text.
                val state = getState()
                startLoad(
                    cardNumber = state.cardNumber,
                    from = state.from,
                    to = state.to,
                    text = state.dateTitle.text
                )
            }

            is CardIntent.Close -> {
                val curState = getState()
                // Requests the next page only while the loaded list is not marked last; startLoad
                // sets currentPage to 0, so the first Close asks for page 1.
                if (!curState.list.isLastPage) {
                    fetchLoyalCards(
                        cardNumber = curState.cardNumber,
                        from = curState.from,
                        to = curState.to,
                        history = curState.list.items,
                        page = curState.currentPage + 1,
                        dateText = curState.dateTitle.text
                    )
                }
            }

            is CardIntent.Refresh -> {
                loadCardDetails(getState().cardNumber)
            }
        }
    }

    private fun fetchLoyalCards(
        cardNumber: String,
        from: Long?,
        to: Long?,
        history: Map<HeaderViewRenderer, List<Parcelable>>,
        page: Int,
        dateText: String?
    ) {
        // history is the list already on screen, passed through so mergeCards can append the new
        // page to it.
        scope.launch {
            val (startDate, endDate) = toIsoDatePair(from, to)
            // With no stored card for this number the coroutine ends here, before any loading
            // state is dispatched.
            val norviTec: NorviTecEntity = norviTecEntityDao.getById(cardNumber) as NorviTecEntity? ?: return@launch

            // Marks the request as loading; only the REST call itself runs on the io dispatcher,
            // and every dispatch happens on the scope's own context.
            dispatch(AltaNoListIntent.ReloadIntent)

            val result = withContext(coroutineDispatchers.io) {
                val request = NorviTecHistoryRequest(
                    norviTec.cardToken,
                    startDate,
                    endDate,
                    page
                )
                norviTecRestClient.fetchHistory(request)
            }
            when (result) {
                is ApiResult.Success -> {
                    dispatch(AltaNoListIntent.ClearFilterIntent)
                    // Only the first pagination entry is read; isLastPage is later derived as
                    // currentPage == lastPage.
                    val pagination = result.value.pagination[0]
                    val currentPage = pagination.currentPage
                    val lastPage = pagination.lastPage
                    mergeCards(cardNumber, result.value, history, currentPage, lastPage, dateText)
                }
                is ApiResult.Failure -> {
                    val error = result.error
                    // On failure the request state is marked failed, the shown history is replaced
                    // by an empty map with currentPage set to the requested page and isLastPage
                    // false, and the error is then shown as a banner.
                    dispatch(AltaNoListIntent.NextPageIntent)
                    dispatch(AltaNoListIntent.HistoryLoadedIntent(
                        history = mapOf(),
                        page = page,
                        isLastPage = false))
                    messageBannerManager.show(BannerResult.Failure(error))
                }
            }
        }
    }

    private fun startLoad(
        cardNumber: String,
        from: Long?,
        to: Long?,
        text: String?
    ) {
        // Empties the list and resets currentPage to 0 before fetching, so the previous card's or
        // range's items are not shown while page 0 loads.
        dispatch(
            AltaNoListIntent.HistoryLoadedIntent(
                emptyMap(),
                0,
                false
            )
        )
        fetchLoyalCards(cardNumber, from, to, emptyMap(), 0, text)
    }

    private fun loadCardDetails(cardNumber: String) {
        // Clearing both bounds also turns the filter flag off, so the load below sends null start
        // and end dates.
        dispatch(AltaNoListIntent.DateRangeIntent(null, null, null, null))
        // Reset state and start loading data
        startLoad(
            cardNumber = cardNumber,
            from = null,
            to = null,
            text = null
        )
    }

    private fun onCardChanged(cardNumber: String, state: AltaNoListState) {
        // Reloads only when the number differs; the existing date range and title text carry over
        // to the new card.
        if (cardNumber != state.cardNumber) {
            dispatch(AltaNoListIntent.CardNumberIntent(cardNumber))
            startLoad(
                cardNumber = cardNumber,
                from = state.from,
                to = state.to,
                text = state.dateTitle.text
            )
        }
    }

    /**
     * Item building and month grouping run on the default dispatcher; the finished map comes back
     * as a HistoryLoadedIntent.
     */
    private suspend fun mergeCards(
        cardNumber: String,
        data: NorviTecHistoryResponse,
        history: Map<HeaderViewRenderer, List<Parcelable>>,
        currentPage: Int,
        lastPage: Int,
        dateText: String?
    ) {
        val cards = withContext(coroutineDispatchers.default) {
            val dateFormatter = LocalizedDateFormatter(languageSourceSupport.getLocale())
            // An empty page keeps the previous history as it is, but currentPage and isLastPage
            // are still updated from the response.
            if (data.data.isNotEmpty()) {
                val items = data.data.map {
                    buildLoader(it, cardNumber, dateFormatter).state as Identifiable
                }
                val result = groupByMonth(items, dateText, resourceManager)
                // Pages 0 and 1 replace the list, while later pages merge by month header.
                // Example: history {Jan:[a,b]} plus result {Jan:[c], Feb:[d]} gives {Jan:[a,b,c],
                // Feb:[d]}, with history's headers first.
                if (currentPage > 1) {
                    (history.keys + result.keys).associateWith {
                        (history[it] ?: emptyList()) + (result[it] ?: emptyList())
                    }
                } else {
                    result
                }
            } else {
                history
            }
        }
        dispatch(
            AltaNoListIntent.HistoryLoadedIntent(
                cards,
                currentPage,
                currentPage == lastPage
            )
        )
    }

    /**
     * Example: 3 Mar and 15 Mar of one year give "3 Mar - 15 Mar"; across years both ends include
     * the year; if both ends format the same, as on a single day, only one date is returned.
     */
    private fun formatDateRange(startDate: Long, endDate: Long): String {
        val zoneId = TimeZone.currentSystemDefault()
        val from = Instant.fromEpochMilliseconds(startDate).toLocalDateTime(zoneId)
        val to = Instant.fromEpochMilliseconds(endDate).toLocalDateTime(zoneId)
        // Years are compared in the system default zone, which is also the zone SimpleDateFormat
        // uses when none is set.
        val formatter = if (from.year != to.year) {
            SimpleDateFormat("d MMM yyyy", languageSourceSupport.getLocale())
        } else {
            SimpleDateFormat("d MMM", languageSourceSupport.getLocale())
        }
        val fromFormatted = formatter.format(Date(startDate))
        val toFormatted = formatter.format(Date(endDate))
        return if (fromFormatted == toFormatted) {
            "$fromFormatted"
        } else {
            "$fromFormatted - $toFormatted"
        }
    }

    /**
     * Each bound becomes yyyy-MM-dd text for the request, and a null bound stays null; the
     * formatter uses the default locale and time zone.
     */
    private fun toIsoDatePair(from: Long?, to: Long?): Pair<String?, String?> {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val startDate = from?.let { Date(it) }?.let { formatter.format(it) }
        val endDate = to?.let { Date(it) }?.let { formatter.format(it) }
        return Pair(startDate, endDate)
    }

}
