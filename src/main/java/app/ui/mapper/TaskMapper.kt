/*
 * Turns a section card and its looked-up entity into a CardViewRenderer with progress shown as
 * counter over total, a state derived from them, and a formatted balance. With no entity the state
 * is null, and SectionMapper drops it.
 */
package app.ui.mapper

import app.card5.NorviTecEntity
import app.multiactivity.CardViewRenderer
import app.multiactivity.CardViewRenderer.CardState
import app.section.SectionCard
import state.StateSource
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

@Suppress("LongParameterList")
fun SectionCard.mapTask(
    entity: NorviTecEntity?,
    totalAttempts: Int,
    hint: String,
    backgroundColor: String,
    foregroundColor: String,
    textColor: String,
): StateSource = object : StateSource {
    override val state get() = this@mapTask.let { card ->
        entity?.let {
            CardViewRenderer(
                id = card.id,
                title = it.title,
                counter = "${card.counter}/$totalAttempts",
                rawCounter = card.counter,
                hint = hint,
                state = card.counter.progressStatus(totalAttempts),
                balance = it.balance.formatAmount(),
                backgroundColor = backgroundColor,
                userBackgroundColor = it.background,
                cardColor = foregroundColor,
                textColor = textColor,
                counterColor = null,
                counterTextColor = card.counterTextColor,
                qrBarCode = card.qrBarCode,
                qrDescription = card.qrDescription,
            )
        }
    }
}

/**
 * 0 gives NONE even when total is 0. Below total gives IN_PROGRESS, and reaching or passing it
 * gives COMPLETE, so 3 of 5 is IN_PROGRESS while 5 or 6 of 5 is COMPLETE.
 */
private fun Int.progressStatus(total: Int) = when {
    this == 0 -> CardState.NONE
    this < total -> CardState.IN_PROGRESS
    else -> CardState.COMPLETE
}

private fun BigDecimal.formatAmount(): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    // Two fixed decimals and groups of three, so 1234567.5 becomes "1 234 567.50". Extra digits
    // round half-even, so 0.125 becomes "0.12".
    val formatter = DecimalFormat("#,##0.00", symbols)
    return formatter.format(this)
}
