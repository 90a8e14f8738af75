/*
 * Turns screen intents and actions into view-state dispatches and published labels, and loads card
 * history one page at a time. Choosing a range, reloading or resetting clears the shown results
 * and starts a load from page 1. PageNext instead passes the items already shown and the next page
 * number, so the new page is appended to them. Each load looks up the card by phone number,
 * formats the bounds as yyyy-MM-dd strings and fetches on the io dispatcher. It then groups the
 * transactions on the default dispatcher and dispatches a ResultsState, or shows a banner when the
 * fetch fails.
 */
package app.history2

import app.card4.BrariRaEntityDao
import app.message2.BannerResult
import app.transactions.formatAmount
import app.transactions.groupByMonth
import app.transactions.mapTransaction
import banner.MessageBannerManager
import cardhistory.SelriRenHistoryRequest
import cardhistory.SelriRenHistoryResponse
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import executor.BaseExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import support.LanguageSourceSupport
import api.SelriRenRestClient
import result.Result
import evtedor.HeaderViewRenderer
import evtedor.TransactionViewRenderer
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Executor responsible for all side effects (loading, banners, formatting).
 */
class RangePresenter(
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val languageSourceSupport: LanguageSourceSupport,
    private val resourceManager: ResourceManager,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val selriRenRestClient: SelriRenRestClient
) : BaseExecutor<StoresIntent, Action, SelriRenHistoryState, ViewState, Intent2>() {

    /**
     * Handle incoming Domain Intents (explicit user intent).
     */
    override fun executeIntent(intent: StoresIntent, getState: () -> SelriRenHistoryState) {
        when (intent) {
            is StoresIntent.DateRangeChosen -> {
                // The chosen bounds are non-null here, unlike the nullable range held in state, so
                // a label can be formatted from them before loading.
                val from = intent.start
                val to = intent.end
                // Emit a DateRange view to show the chosen range immediately in UI
                dispatch(
                    ViewState.DateRange(
                        from = from, to = to,
                        fromLabel = formatDateRange(from, to),
                        toLabel = formatDateRange(from, to)
                    )
                )
                // Start loading data
                reload(getState().phoneNumber, from, to)
            }

            is StoresIntent.ErrorMessage -> {
                dispatch(ViewState.ErrorState(message = intent.message))
            }

            is StoresIntent.Clear -> {
                // Clear changes no view state here; it only publishes a label for observers of
                // this executor.
                publish(Intent2.ClearIntent)
            }

            is StoresIntent.ApplyDefaultRange -> {
                val currentState = getState()
                // The current range is passed through unchanged; the default bounds are computed
                // inside applyDefaultRange, not read from state.
                applyDefaultRange(currentState.from, currentState.to)
            }

            is StoresIntent.Reload -> {
                val currentState = getState()
                reload(currentState.phoneNumber, currentState.from, currentState.to)
            }

            is StoresIntent.Reset -> {
                resetAll(getState().phoneNumber)
            }

            is StoresIntent.PageNext -> {
                val currentState = getState()
                // Passes the loaded items as the seed so buildHistory merges the next page into
                // them instead of replacing them.
                launchLoad(currentState.phoneNumber, currentState.from, currentState.to, currentState.list.items, currentState.currentPage + 1)
            }
        }
    }

    /**
     * Handle incoming Actions.
     */
    override fun executeAction(action: Action, getState: () -> SelriRenHistoryState) {
        // Only Action.Reset is handled; any other action is ignored.
        when (action) {
            is Action.Reset -> {
                val state = getState()
                resetAll(state.phoneNumber)
            }

            else -> {}
        }
    }

    /**
     * The default start is midnight of a fixed calendar day in the device's zone and the default
     * end is the current instant, both in epoch milliseconds. Nothing is dispatched: the caller's
     * range and the defaults go out together in one label.
     */
    private fun applyDefaultRange(from: Long?, to: Long?) {
        val defaultStart = LocalDate(2021, 3, 1).atStartOfDayIn(
            TimeZone.currentSystemDefault()
        ).toEpochMilliseconds()
        val defaultEnd = Clock.System.now().toEpochMilliseconds()
        // Publish the current range together with the default bounds
        publish(Intent2.DateRangeSelected(Pair(from, to), defaultStart, defaultEnd))
    }

    /**
     * Clears the results and the error first, so items from the previous range are not shown while
     * the new first page loads; the empty seed and page 1 make buildHistory replace the history
     * rather than merge it.
     */
    private fun reload(phoneNumber: String, from: Long?, to: Long?) {
        dispatch(ViewState.ResultsState(history = emptyMap(), title = null, count = 0, enabled = false))
        dispatch(ViewState.ErrorState(message = null))
        launchLoad(phoneNumber, from, to, list = emptyMap(), page = 1)
    }

    /**
     * Clears the range labels and the range itself; the null bounds reach the request as null
     * start and end strings.
     */
    private fun resetAll(phoneNumber: String) {
        dispatch(ViewState.DateRange(from = null, to = null, fromLabel = null, toLabel = null))
        reload(phoneNumber, null, null)
    }

    private fun launchLoad(phoneNumber: String, from: Long?, to: Long?, list: Map<HeaderViewRenderer, List<Any>>, page: Int) {
        scope.launch {
            // With no card stored for this phone number the coroutine ends here: no request, no
            // state change and no banner.
            val card = brariRaEntityDao.getCardByPhone(phoneNumber) ?: return@launch

            val (startDate, endDate) = toDateRangePair(from, to)

            dispatch(ViewState.EmptyState)

            when (
                val resp = withContext(coroutineDispatchers.io) {
                    // The request carries the card's access token, the formatted bounds (each
                    // possibly null) and the page number.
                    val request = SelriRenHistoryRequest(
                        card.accessToken,
                        startDate,
                        endDate,
                        page
                    )
                    selriRenRestClient.fetchHistory(request)
                }
            ) {
                is Result.Success -> {
                    dispatch(ViewState.IdleState)
                    val response = resp.value
                    // The total page count is passed separately so buildHistory can tell whether
                    // this was the last page.
                    buildHistory(response, list, page, response.totalPages)
                }

                is Result.Failure -> {
                    dispatch(ViewState.LoadingState)
                    // The failure value is shown in a banner; results already on screen are not
                    // cleared.
                    messageBannerManager.show(BannerResult.Failure(resp.value))
                }
            }
        }
    }

    /**
     * An empty page keeps the seed as it is. On page 1 the new groups replace everything. On later
     * pages every header from either map gets the seed items followed by the new ones, so a group
     * split across pages ends up as one. Example: seed {A: [a, b]} plus page 2 {A: [c], B: [d]}
     * gives {A: [a, b, c], B: [d]}.
     */
    private suspend fun buildHistory(response: SelriRenHistoryResponse, seed: Map<HeaderViewRenderer, List<Any>>, page: Int, totalPages: Int) {
        val history = withContext(coroutineDispatchers.default) {
            if (response.data.isNotEmpty()) {
                // Each mapped item's state is cast to TransactionViewRenderer before it is
                // grouped.
                val transactions = response.data.map {
                    it.mapTransaction().state as TransactionViewRenderer
                }

                val newMap = transactions.groupByMonth(
                    resourceManager
                )

                if (page > 1) {
                    // Set plus keeps the seed's keys first and appends new ones, and associateWith
                    // keeps that order, so existing groups hold their position.
                    val total = (seed.keys + newMap.keys)

                    total.associateWith {
                        seed[it].orEmpty() + newMap[it].orEmpty()
                    }
                } else {
                    newMap
                }
            } else {
                seed
            }
        }

        // title is the formatted total spend, or null when it equals BigDecimal.ZERO; count is the
        // page just loaded; enabled is true when there are no pages or this is the last one, e.g.
        // page 3 of 3 gives true and page 2 of 3 gives false.
        dispatch(
            ViewState.ResultsState(
                history = history,
                title = if (response.totalSpend != BigDecimal.ZERO) response.totalSpend.formatAmount() else null,
                count = page,
                enabled = response.totalPages == 0 || page == totalPages
            )
        )
    }

    /**
     * Builds one label for the whole range in the locale from language support. The year is added
     * only when the two ends fall in different years in the device's zone. If both ends format to
     * the same text, only one date is shown, e.g. in an English locale "3 Mar - 15 Mar", or "3
     * Mar" for a single day.
     */
    private fun formatDateRange(start: Long, end: Long): String {
        val zoneId = TimeZone.currentSystemDefault()
        val startDate = Instant.fromEpochMilliseconds(start)
        val endDate = Instant.fromEpochMilliseconds(end)
        val zonedStart = startDate.toLocalDateTime(zoneId)
        val zonedEnd = endDate.toLocalDateTime(zoneId)

        val pattern = if (zonedStart.year == zonedEnd.year) {
            "d MMM"
        } else {
            "d MMM yyyy"
        }

        val df = SimpleDateFormat(pattern, languageSourceSupport.getLocale())
        val s1 = df.format(Date(start))
        val s2 = df.format(Date(end))
        return if (s1 == s2) s1 else "$s1 - $s2"
    }

    /**
     * Formats each bound as a yyyy-MM-dd string in the JVM default zone and passes null through,
     * so an open end stays unset in the request.
     */
    private fun toDateRangePair(start: Long?, end: Long?): Pair<String?, String?> {
        val format = SimpleDateFormat("yyyy-MM-dd")

        val startDate = if (start != null) format.format(Date(start)) else null
        val endDate = if (end != null) format.format(Date(end)) else null

        return Pair(startDate, endDate)
    }

    private companion object {
    }
}
