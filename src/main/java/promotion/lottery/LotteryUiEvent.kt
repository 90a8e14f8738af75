/*
 * Inputs raised by the lottery UI: elapsed time, start, retry, dismiss, reload, back, card
 * selection, confirmation, and the name and code of a copied voucher.
 */
package promotion.lottery

sealed interface LotteryUiEvent {
    class ElapsedTime(val elapsedMillis: Long) : LotteryUiEvent
    object StartEvent : LotteryUiEvent
    object RetryEvent : LotteryUiEvent
    object DismissEvent : LotteryUiEvent

    object ReloadEvent : LotteryUiEvent
    class VoucherCopiedEvent(
        val voucherName: String,
        val voucherCode: String,
    ) : LotteryUiEvent

    object BackEvent : LotteryUiEvent
    class SelectCardEvent(val cardId: Int) : LotteryUiEvent

    object ConfirmEvent : LotteryUiEvent
}
