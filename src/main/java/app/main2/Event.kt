/*
 * Declares the closed set of screen events as a sealed hierarchy that also implements StateHolder,
 * so any event can be passed where a StateHolder is expected. Several events carry the same fields
 * as an Action. For example, ReviewEvent matches Review, BannerEvent matches PromotionCard, and
 * TitledBannerEvent matches Banner. Only TabSelected overrides equality, and the other classes
 * compare by identity.
 */
package app.main2

import rating.RatingSource
import app.news.details2.NewsDetailsData
import app.promotion.view.Tab
import state.StateHolder

sealed interface Event : StateHolder {
    object Empty : Event

    object Loading : Event

    object Ready : Event

    class PhoneNumberEvent(
        val phoneNumber: String
    ) : Event

    class CardNumberEvent(
        val cardNumber: String
    ) : Event

    class CardNumberChanged(val cardNumber: String) : Event

    object Loaded : Event

    object Clicked : Event

    object Started : Event

    object Stopped : Event

    class CardNumberSelected(val cardNumber: String) : Event

    class TransactionSelected(
        val cardNumber: String,
        val transactionId: String
    ) : Event

    class CardRemoved(val cardNumber: String) : Event

    object Dismissed : Event

    object Reset : Event

    /**
     * article may be null, while newsId is always present.
     */
    class NewsSelected(
        val newsId: String,
        val article: NewsDetailsData?
    ) : Event

    object Expanded : Event

    /**
     * Equality and hash use tab only, so two TabSelected events for the same tab are equal.
     */
    class TabSelected(val tab: Tab) : Event {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabSelected) return false

            if (tab != other.tab) return false

            return true
        }

        override fun hashCode(): Int {
            return tab.hashCode()
        }

        override fun toString(): String {
            return "OpenPromotion(tab=$tab)"
        }
    }

    class IndexSelected(val index: Int) : Event

    object Collapsed : Event

    object Hidden : Event

    /**
     * Has the same fields as PromotionCard, including index, which TitledBannerEvent leaves out.
     */
    class BannerEvent(
        val index: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : Event

    class TitledBannerEvent(
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : Event

    /**
     * score is a plain Int with no range checked here, and both tag lists are kept as passed in.
     */
    class ReviewEvent(
        val checkId: String,
        val timestamp: Long,
        val cardNumber: String,
        val marketAddress: String,
        val positiveTags: List<String>,
        val negativeTags: List<String>,
        val score: Int,
        val ratingSource: RatingSource
    ) : Event

    object Opened : Event

    class PhoneEvent(
        val phoneNumber: String
    ) : Event

    class PhoneCallEvent(
        val phoneNumber: String
    ) : Event
}
