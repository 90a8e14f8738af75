package app.promotion.mapping

import app.promotion.view.PromotionInputState
import app.promotion.view.PromotionView.PromotionEvent
import app.promotion6.PromotionAction
import app.promotion6.PromotionIntent

/** A mapped value, taken with [get]. */
class Mapped<T>(private val value: T) {
    fun get(): T = value
}

/** What the promotions router hands the list (its request to load again) as the list's intent. */
fun Any?.toIntent(): Mapped<PromotionIntent> = Mapped(
    when (this) {
        is PromotionInputState.LoadInput -> PromotionIntent.ReloadIntent
        else -> throw IllegalArgumentException("Not a promotions list input: $this")
    }
)

/** What the list's store reports, as the event the promotions router takes. */
fun PromotionAction.toOutput(): Mapped<PromotionEvent> = Mapped(
    when (this) {
        is PromotionAction.Close -> PromotionEvent.EmptyEvent
        is PromotionAction.ShowTab -> PromotionEvent.IndexEvent(tabIndex)
        is PromotionAction.ShowVoucher -> PromotionEvent.VoucherEvent(voucherName, voucherCode)
    }
)
