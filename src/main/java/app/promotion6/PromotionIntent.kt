/*
 * User intents handled by PromotionsViewModel.executeIntent: closing, selecting an item or tab,
 * submitting a voucher, and reloading.
 */
package app.promotion6

sealed interface PromotionIntent {
    object CloseIntent : PromotionIntent
    class SelectItem(val index: Int) : PromotionIntent
    class ChangeTab(val tabIndex: Int) : PromotionIntent
    class SubmitVoucher(val voucherName: String, val voucherCode: String) : PromotionIntent
    object ReloadIntent : PromotionIntent
}
