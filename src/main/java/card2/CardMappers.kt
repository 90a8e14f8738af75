/*
 * Maps a card entity to a state source whose state is a CardBackgroundViewRenderer, with the
 * balance formatted as text.
 */
package card2

import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import state.StateSource
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun formatAmount(bonusAmount: BigDecimal): String =
    bonusAmount.formatDecimal()
/**
 * The grouping and decimal separators are set explicitly, so with pattern #,##0.00 the value
 * 1234567.5 formats as "1 234 567.50".
 */
private fun BigDecimal.formatDecimal(): String {
    val dfs = DecimalFormatSymbols()
    dfs.groupingSeparator = ' '
    dfs.decimalSeparator = '.'
    return DecimalFormat("#,##0.00", dfs).format(this)
}

fun NorviTecEntity.toCardState(
    isBalanceVisible: Boolean
): StateSource {
    return object : StateSource {
        /**
         * As a getter, it builds a new renderer from the entity's fields on each read; isActive is
         * true only for AccountStatus.ACTIVE.
         */
        override val state: CardBackgroundViewRenderer get() {
            return CardBackgroundViewRenderer(
                background = this@toCardState.background,
                balance = formatAmount(this@toCardState.balance),
                cardNumber = this@toCardState.cardPanNumber,
                title = this@toCardState.title,
                isActive = this@toCardState.state == AccountStatus.ACTIVE,
                isBalanceVisible = isBalanceVisible
            )
        }
    }
}
