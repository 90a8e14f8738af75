package app.promotion.state

import state.StateSource
import activityitem.ActivityItem
import ui.chance.ChanceViewRenderer as ChanceInfo
import ui.chance.DateFormatter

fun ActivityItem.asStateProvider(
    formatter: DateFormatter
): StateSource {
    return object : StateSource {
        /**
         * Builds a new ChanceInfo on every call from the intent's current values, and formats the
         * same date three ways.
         */
        override val state: Any get() {
            val s = this@asStateProvider
            return ChanceInfo(
                cardNumber = s.cardNumber,
                chances = s.chances,
                chanceDate = ChanceInfo.Date(
                    date = formatter.formatDate(s.date),
                    dateMls = formatter.parseToMillis(s.date),
                    time = formatter.formatTime(s.date)
                ),
                id = s.id
            )
        }
    }
}
