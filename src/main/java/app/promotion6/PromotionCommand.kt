/*
 * Messages the promotions executor dispatches to PromotionReducer: request status, loaded data,
 * and the selected tab index.
 */
package app.promotion6

import promotion.model.PromotionDataItems

sealed interface PromotionCommand {
    object ShowLoading : PromotionCommand
    object ShowSuccess : PromotionCommand
    object ShowFailure : PromotionCommand
    class ShowResult(val data: PromotionDataItems) : PromotionCommand
    class SetTab(val tabIndex: Int) : PromotionCommand
}
