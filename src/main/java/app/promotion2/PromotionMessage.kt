/*
 * Lists the messages PromotionReducer folds into PromotionDetailsOverviewState. They cover
 * load-status signals, scroll and selection indexes, card lists and card numbers. PromotionInfo is
 * a snapshot that replaces most of the details at once.
 */
package app.promotion2

import app.multiactivity.CardItems
import app.multiactivity.LotteryItem
import app.multiactivity.MultiActivityCardRenderer
import app.multiactivity.MultiActivityVoucher
import app.multiactivity.MultiActivityRenderer
import app.multiactivity.PromotionTerms
import voucher9.VoucherBanner

sealed interface PromotionMessage {
    data object LoadFailed : PromotionMessage

    data class Loading(val isLoading : Boolean) : PromotionMessage

    data object Loaded : PromotionMessage

    /**
     * Subclasses supply getIndex, and the reducer stores it as screenScrollPos whatever the
     * concrete subtype is.
     */
    sealed class ActionWithIndex : PromotionMessage {
        abstract fun getIndex(): Int
    }

    data class ShowIndex(val index: Int) : PromotionMessage

    /**
     * The reducer stores this set as multiActivity.loadingParticipateActivities.
     */
    data class ShowSet(val set: Set<Number>) : PromotionMessage

    data class ShowCards(val cards: List<MultiActivityCardRenderer>) : PromotionMessage

    data class SelectIndex(val index: Int) : PromotionMessage

    data class ShowCardAt(
        val index: Int,
        val cardNumber: String,
    ) : PromotionMessage

    data class ShowCardNumber(val cardNumber: String) : PromotionMessage

    /**
     * The reducer writes footerText to foregroundColor, headerInfo to lottery and visible to
     * isUrlExternal. A non-null items list marks the cards as selectable.
     */
    data class PromotionInfo(
        val index: Int,
        val header: String,
        val title: String,
        val description: String,
        val backgroundColor: String,
        val primaryTextColor: String,
        val secondaryTextColor: String,
        val hintTextColor: String,
        val footerText: String?,
        val button: CardItems?,
        val badge: PromotionTerms?,
        val headerInfo: LotteryItem?,
        val visible: Boolean,
        val cardsRecord: MultiActivityRenderer?,
        val items: List<MultiActivityVoucher>?,
        val extras: List<VoucherBanner>?
    ) : PromotionMessage
}
