/*
 * Builds the date-range calendar store, delegating Store to a factory-made store with the executor
 * and reducer and no bootstrapper. When state was saved under "history_calendar_state" it is
 * restored. Otherwise the payload's selection is used if both ends are set, and the range from the
 * start of the current month to now is used if not. The locale and the payload's start and end
 * constraints are stored alongside the range. The init block registers the same key so the live
 * state is saved.
 */
package app.quadatra

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import calendar.CalendarSelectionState
import java.util.Calendar
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import support.LanguageSourceSupport

class DefaultSoldaTroComponent(
    executor: SoldaTroExecutor,
    languageSourceSupport: LanguageSourceSupport,
    payload: CalendarSelectionState,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : CalendarStoreContract, Store<SoldaTroIntent, SoldaTroState, SoldaTroAction> by
storeFactory.create(
    name = "history_calendar_store",
    initialState = stateKeeper.consume("history_calendar_state", SoldaTroState::class)
        ?: SoldaTroState(
            selectedDates = SoldaTroState.SelectedDates(
                selection = normalizeSelection(payload.selection)
                    ?: defaultSelection(),
                locale = languageSourceSupport.getLocale(),
                startConstraint = payload.start,
                endConstraint = payload.end,
            )
        ),
    executorFactory = { executor },
    reducer = SoldaTroReducer(),
) {

    init {
        stateKeeper.register("history_calendar_state") {
            this@DefaultSoldaTroComponent.state
        }
    }

    private companion object SoldaTroDefaults {

        // Null unless both ends of the selection are set.
        fun normalizeSelection(selection: Pair<Long?, Long?>): Pair<Long, Long>? {
            val start = selection.first
            val end = selection.second
            // For example, (1000, null) gives null, so the component falls back to
            // defaultSelection.
            return if (start != null && end != null) {
                start to end
            } else {
                null
            }
        }

        // From the first day of the current month up to now.
        fun defaultSelection(): Pair<Long, Long> {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, which is why one is added below; a month index of 2
            // becomes month 3 in LocalDate.
            val month = calendar.get(Calendar.MONTH)
            val year = calendar.get(Calendar.YEAR)
            // The start is midnight on day one, read in the system default time zone.
            val config = TimeZone.currentSystemDefault()
            val zeroTime = LocalTime(0, 0, 0)
            val start = LocalDateTime(LocalDate(year, month + 1, 1), zeroTime).toInstant(config)
                .toEpochMilliseconds()
            // The end is the current instant, not the end of today.
            val end = Clock.System.now().toEpochMilliseconds()
            return start to end
        }
    }
}
