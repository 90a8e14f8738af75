/*
 * A closed set of values for the check-in flow. Cases without parameters are data objects, each a
 * single instance. Cases that carry input are data classes compared by their fields, so two equal
 * payloads are interchangeable. Every case also implements StateHolder.
 */
package app.checkin

import state.StateHolder
import app.cardtype.CardType
import rating.RatingSource

/**
 * Because the interface is sealed, a when over a CheckAction can cover every case without an else
 * branch, and adding a case makes such whens fail to compile until the new case is handled.
 */
sealed interface CheckAction : StateHolder {
    data object Start : CheckAction
    data object Skip : CheckAction
    data object Refresh : CheckAction
    data object Next : CheckAction
    data object Done : CheckAction
    data object Previous : CheckAction
    data class ReviewSummary(
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String, // Цвет текста
        val imageUrl: String
    ) : CheckAction
    /**
     * Differs from ReviewSummary only by index, which nothing here checks against a range or list
     * size.
     */
    data class ReviewItem(
        val index: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String, // Цвет текста
        val imageUrl: String
    ) : CheckAction

    data object Reload : CheckAction

    data object Empty : CheckAction
    data object Loading : CheckAction
    data object Pending : CheckAction
    data object Success : CheckAction
    data object Failure : CheckAction
    data object Offline : CheckAction
    data object Timeout : CheckAction

    data object Submit : CheckAction
    data object Share : CheckAction
    data object Retry : CheckAction
    data object Close : CheckAction

    data object Dismiss : CheckAction

    /**
     * The index is stored as given, and negative or out-of-range values are not rejected here.
     */
    data class SelectIndex(val index: Int) : CheckAction

    /**
     * The phone number is kept as a raw string with no formatting or validation in this type.
     */
    data class SendSms(val phoneNumber: String) : CheckAction
    data class ScanCard(val cardNumber: String) : CheckAction
    data class CallPhone(val phoneNumber: String) : CheckAction
    data class DialPhone(val phoneNumber: String) : CheckAction

    /**
     * As with any data class, the generated toString prints cardNumber in full.
     */
    data class MaskCard(val cardNumber: String) : CheckAction
    data class CopyCard(val cardNumber: String) : CheckAction
    data class ShowCard(val cardNumber: String) : CheckAction

    data class Toggle(val enabled: Boolean) : CheckAction
    data class Visibility(val isGone: Boolean) : CheckAction

    data class Redial(val phoneNumber: String) : CheckAction
    data class WebPage(val webPageTag: String) : CheckAction
    data class OpenUrl(val url: String) : CheckAction
    data class OpenType(val type: CardType) : CheckAction
    data class OpenMarket(val marketName: String, val url: String) : CheckAction

    data object Idle : CheckAction
    data object Cancel : CheckAction
    data object Help : CheckAction

    data object Back : CheckAction
    data object Finish : CheckAction
    data object Collapse : CheckAction
    data object Expand : CheckAction

    data object Confirm : CheckAction
    data object Reset : CheckAction

    data class CheckSummary(
        val checkId: String,
        val cardNumber: String,
        val date: Long,
        val marketName: String
    ) : CheckAction

    /**
     * Equality compares both tag lists in order, so the same tags in a different order make two
     * details unequal; rate is not bounded here.
     */
    data class CheckDetails(
        val checkId: String,
        val date: Long,
        val cardNumber: String,
        val marketAddress: String,
        val positiveTags: List<String>,
        val negativeTags: List<String>,
        val rate: Int,
        val ratingSource: RatingSource
    ) : CheckAction
}
