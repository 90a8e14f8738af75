/*
 * Carries a receipt review, made of tags, a rating and receipt and store identifiers, as
 * Parcelable state and turns it into a review request payload.
 */
package app.history

import android.os.Parcelable
import rating.RatingSource
import app.stack6.ReviewPayload
import itemmodel.ItemModel
import state.StateHolder
import kotlinx.parcelize.Parcelize

@Parcelize
class ReceiptTagsData constructor(
    private val receiptId: String,
    private val timeMillis: Long,
    private val cardNumber: String,
    private val marketAddress: String,
    private val positiveTags: List<Parcelable>,
    private val negativeTags: List<Parcelable>,
    private val rating: Int
) : Parcelable, StateHolder {
    /**
     * Each tag must be an ItemModel, and any other element makes the cast throw
     * ClassCastException. Only tag ids are sent, and ratingSource is always HISTORY.
     */
    fun toRequest(): ReviewPayload = ReviewPayload(
        checkId = receiptId,
        timestamp = timeMillis,
        cardNumber = cardNumber,
        marketAddress = marketAddress,
        positiveTags = positiveTags.map { (it as ItemModel).id }, negativeTags = negativeTags.map { (it as ItemModel).id },
        score = rating,
        ratingSource = RatingSource.HISTORY
    )
}
