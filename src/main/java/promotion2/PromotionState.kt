/*
 * Declares the state messages the promotion executor dispatches while loading and submitting:
 * plain status objects, a visibility flag and the full loaded Content. Content's participation
 * conditions, chances, isPending and vouchers come from the entry for the payload's card number,
 * with fallbacks when no entry matches.
 */
package promotion2

import cardpending.model.CardInfo
import cardpending.model.VoucherCardViewRenderer

internal sealed interface PromotionState {
    object Loading : PromotionState
    object Idle : PromotionState
    object Submitting : PromotionState
    object Success : PromotionState
    object Empty : PromotionState

    class Visibility(val visible: Boolean) : PromotionState
    class Content(
        val header: String,
        val title: String,
        val description: String,
        val conditionUrl: String,
        val info: CardInfo,
        val benefits: CardInfo,
        val participationConditions: CardInfo,
        val vouchers: List<VoucherCardViewRenderer>,
        val chances: Int,
        val finalChances: Int,
        val isPending: Boolean,
        val backgroundColor: String,
        val primaryTextColor: String,
        val secondaryTextColor: String,
        val buttonText: String?,
    ) : PromotionState
}
