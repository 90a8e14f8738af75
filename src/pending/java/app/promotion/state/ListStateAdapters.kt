package app.promotion.state

import state.StateSource
import Ab.StoresIntent
import ui.chance.ChanceInfo
import ui.chance.DateFormatter

fun StoresIntent.asStateProvider(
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
                cardId = s.cardNumber(),
                number = s.chances(),
                date = ChanceInfo.ChanceDate(
                    date = formatter.formatDate(s.date()),
                    millis = formatter.parseToMillis(s.date()),
                    time = formatter.formatTime(s.date())
                ),
                code = s.id()
            )
        }
    }
}
