package app.promotion.state

import state.StateSource
import activityitem.ActivityItem
import ui.chance.ChanceViewRenderer
import ui.chance.DateFormatter

fun ActivityItem.asStateProvider(
    formatter: DateFormatter
): StateSource {
    return object : StateSource {
        /**
         * Builds a new ChanceViewRenderer on every call from the intent's current values, and formats the
         * same date three ways.
         */
        override val state: Any get() {
            val s = this@asStateProvider
            return ChanceViewRenderer(
                cardNumber = s.cardNumber,
                chances = s.chances,
                chanceDate = ChanceViewRenderer.Date(
                    date = formatter.formatDate(s.date),
                    dateMls = formatter.parseToMillis(s.date),
                    time = formatter.formatTime(s.date)
                ),
                id = s.id
            )
        }
    }
}
