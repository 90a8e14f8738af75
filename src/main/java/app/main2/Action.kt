/*
 * Declares the closed set of user and screen actions for this package as a sealed hierarchy, so a
 * when over Action can be exhaustive without an else branch. Card, card event, section and card
 * selection cases are grouped in nested sealed interfaces, each of which is itself an Action.
 * Objects are actions with no data, and classes carry the values a handler needs. Only
 * OpenPromotion defines value equality, while every other class compares by identity.
 */
package app.main2

import rating.RatingSource
import app.news.details2.NewsDetailsData
import app.promotion.view.Tab

sealed interface Action {
    /**
     * Both card actions carry the card number as a plain string, and nothing here checks its
     * format.
     */
    sealed interface CardAction : Action {
        class CardLookup(val cardNumber: String) :
            CardAction

        class CardDelete(
            val cardNumber: String
        ) :
            CardAction
    }

    object Back : Action

    object Home : Action

    /**
     * Equality and hash depend only on tab, so two OpenPromotion instances for the same tab are
     * equal and collapse to one entry in a set, unlike the other action classes.
     */
    class OpenPromotion(val tab: Tab) : Action {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPromotion) return false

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

    class SelectTab(val tabIndex: Int) : Action

    class PromotionCard(
        val index: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : Action

    class Banner(
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : Action

    /**
     * score is a plain Int with no range enforced here, and both tag lists are stored as passed
     * in.
     */
    class Review(
        val checkId: String,
        val timestamp: Long,
        val cardNumber: String,
        val marketAddress: String,
        val positiveTags: List<String>,
        val negativeTags: List<String>,
        val score: Int,
        val ratingSource: RatingSource
    ) : Action

    object ShareReceipt : Action

    object Scan : Action

    object ContactSupport : Action

    object Faq : Action

    class CallPhone(val phoneNumber: String) : Action

    class CallNumber(val phoneNumber: String) : Action

    object Reload : Action

    object Pay : Action

    sealed interface CardEvent : Action {
        class CardEventAdded(val cardNumber: String) : CardEvent

        class CardEventRemoved(val cardNumber: String) : CardEvent

    }

    object Dismiss : Action

    object Close : Action

    /**
     * SectionBase and SectionFallback are abstract, so they cannot be created directly, and
     * because the parent is sealed, only subclasses in this module and package can extend them.
     */
    sealed interface SectionAction : Action {
        abstract class SectionBase() : SectionAction

        class SectionIndexed(
            val index: Int
        ) : SectionAction

        object SectionHome : SectionAction

        abstract class SectionFallback : SectionAction

        object SectionSearch : SectionAction

        object SectionMenu : SectionAction

        class SectionDetail(
            val id: String
        ) : SectionAction

        object SectionBack : SectionAction
    }

    sealed interface CardSelection : Action {
        class CardSelected(val cardNumber: String) : CardSelection

        class CardDeselected(val cardNumber: String) : CardSelection

    }

    object Refresh : Action

    object Retry : Action

    object Logout : Action

    class DialPhone(val phoneNumber: String) : Action

    class CopyCardNumber(val cardNumber: String) : Action

    class ShowCardNumber(val cardNumber: String) : Action

    object Submit : Action

    object Cancel : Action

    /**
     * Both parameters have defaults, so SelectAmount() means no amount chosen and not enabled.
     */
    class SelectAmount constructor(
        val amount: Int? = null,
        val enabled: Boolean = false
    ) : Action

    object Confirm : Action

    class ReportCard(
        val cardNumber: String
    ) : Action

    class TransactionDetail(
        val cardNumber: String,
        val transactionId: String
    ) : Action

    class BlockCard(
        val cardNumber: String
    ) : Action

    object OpenHelp : Action

    object OpenSettings : Action

    /**
     * article may be null, while newsId is always required.
     */
    class OpenNews(
        val newsId: String,
        val article: NewsDetailsData?
    ) : Action

    object ShareApp : Action

    object RateApp : Action
}
