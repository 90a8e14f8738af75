/*
 * Defines the closed set of events the checkin code can receive, each a data-free singleton object
 * or a class holding the values it reports. Because the interface is sealed, an exhaustive `when`
 * over PaymentEvent needs no else branch, and each such `when` must handle any subtype added here.
 * The nested sealed interfaces let a handler match a whole group with one `is` check. No class
 * here is a data class, so two instances are equal only when they are the same object.
 */
package app.checkin

import app.cardtype.CardType
import rating.RatingSource

sealed interface PaymentEvent {

    /**
     * Matching `is CardEvent` catches submitted and edited numbers but not CardNumberFilled or the
     * other card-number classes declared directly on PaymentEvent.
     */
    sealed interface CardEvent : PaymentEvent {
        class CardNumberSubmitted(val cardNumber: String) : CardEvent
        class CardNumberEdited(val cardNumber: String) : CardEvent
    }

    object BackClicked : PaymentEvent
    object CloseClicked : PaymentEvent
    object RetryClicked : PaymentEvent
    object RefreshRequested : PaymentEvent
    object ScreenOpened : PaymentEvent
    /**
     * FlagEvent and FlagChanged both hold one Boolean but are separate types, so a branch for one
     * never receives the other.
     */
    class FlagEvent(val flag: Boolean) : PaymentEvent
    object HelpClicked : PaymentEvent
    object NextClicked : PaymentEvent
    object NextFromStoresClicked : PaymentEvent
    object CatalogClicked : PaymentEvent
    object WelcomeClicked : PaymentEvent
    object PromotionClicked : PaymentEvent
    object ScreenResumed : PaymentEvent
    object BackPressed : PaymentEvent
    object StoreBackPressed : PaymentEvent
    object SettingsClicked : PaymentEvent

    /**
     * The Int is passed through unchecked, so negative values reach the handler as they are.
     */
    sealed interface PositionEvent : PaymentEvent  {
        class PositionChanged(val position: Int) : PositionEvent
    }
    object AddCardClicked : PaymentEvent

    /**
     * The group declares no cardNumber property itself, so a handler must narrow to the concrete
     * class before reading it.
     */
    sealed interface CardRequest : PaymentEvent {
        class CardRequestSubmitted(val cardNumber: String) : CardRequest
        class CardRequestCancelled(val cardNumber: String) : CardRequest
    }
    object ScanClicked : PaymentEvent
    object ScanCancelled : PaymentEvent
    object PermissionGranted : PaymentEvent
    object PermissionDenied : PaymentEvent
    object CameraOpened : PaymentEvent
    object GalleryOpened : PaymentEvent
    object ManualInputClicked : PaymentEvent
    class PhoneNumberEntered(val phoneNumber: String)  : PaymentEvent

    class CardNumberFilled(val cardNumber: String) : PaymentEvent
    class CardNumberCleared(val cardNumber: String) : PaymentEvent
    object LogoutClicked : PaymentEvent
    class TypeSelected(val type: CardType): PaymentEvent
    /**
     * Built without an argument, the event carries null, which handlers must treat apart from a
     * quantity of zero.
     */
    class QuantityChanged(val quantity: Int? = null): PaymentEvent
    object ProfileClicked : PaymentEvent
    object HistoryClicked : PaymentEvent
    object NotificationsClicked : PaymentEvent
    object SupportClicked : PaymentEvent
    object ShareClicked : PaymentEvent
    object FeedbackClicked : PaymentEvent
    class CardNumberRevealed(val cardNumber: String) : PaymentEvent
    class CardNumberMasked(val cardNumber: String) : PaymentEvent
    object TermsClicked : PaymentEvent
    object PrivacyClicked : PaymentEvent
    class FlagChanged(val flag: Boolean) : PaymentEvent
    object LoginClicked : PaymentEvent
    object RegisterClicked : PaymentEvent
    object CodeResent : PaymentEvent
    /**
     * Both values are plain strings; nothing here checks that the URL is well formed.
     */
    class MarketLink(val marketName: String, val url: String)  : PaymentEvent

    object ConfirmClicked : PaymentEvent
    class PageSelected(val page: Int) : PaymentEvent
    object CancelClicked : PaymentEvent
    object DismissClicked : PaymentEvent
    object DialogShown : PaymentEvent
    /**
     * Banner holds the same display strings as Promotion plus a position; colors and the image URL
     * stay strings and are not parsed here.
     */
    class Banner(
        val position: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : PaymentEvent

    class Promotion(
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : PaymentEvent

    /**
     * rating defaults to 0, so a check built without one cannot be told apart from one explicitly
     * rated 0.
     */
    class CardCheck(
        val checkId: String,
        val cardNumber: String,
        val ratingSource: RatingSource,
        val rating: Int = 0
    ) : PaymentEvent



    /**
     * Unlike CardCheck, this records a Long timestamp and a market name instead of a rating source
     * and rating.
     */
    class TimedCardCheck(
        val checkId: String,
        val cardNumber: String,
        val timestamp: Long,
        val marketName: String
    ) : PaymentEvent

    object RateClicked : PaymentEvent

    object RateLaterClicked : PaymentEvent
    object RateNeverClicked : PaymentEvent
    class TagSelected(val tag: String) : PaymentEvent
    class UrlOpened(val url: String) : PaymentEvent
    object UpdateClicked : PaymentEvent
    object UpdateLaterClicked : PaymentEvent
    class PhoneNumberSubmitted(val phoneNumber: String) : PaymentEvent
    class PhoneNumberEdited(val phoneNumber: String) : PaymentEvent
    object CallClicked : PaymentEvent
    object ChatClicked : PaymentEvent
    object EmailClicked : PaymentEvent
    object MapClicked : PaymentEvent
    class PhoneNumberCleared(val phoneNumber: String): PaymentEvent

    /** What the home's children report (app/ui/mapping/JaldaNix.kt turns their outputs into these). */
    object Completed : PaymentEvent
    /**
     * These objects and the rest to the end carry no data, so handlers tell them apart by type
     * alone.
     */
    object StartOver : PaymentEvent
    object Cancelled : PaymentEvent
    object Finish : PaymentEvent
    object Failure : PaymentEvent
    object IdentityConfirmed : PaymentEvent
    object Done : PaymentEvent
    object NotificationClosed : PaymentEvent
    object Offers : PaymentEvent
    object Submit : PaymentEvent
    object Skip : PaymentEvent
    object Open : PaymentEvent
    object Proceed : PaymentEvent
    object Reload : PaymentEvent
    object Home : PaymentEvent
    object Select : PaymentEvent
    object Search : PaymentEvent
    object Exit : PaymentEvent
    object Expand : PaymentEvent
    object Previous : PaymentEvent
    object NavigateUp : PaymentEvent
    object Hide : PaymentEvent
    object Main : PaymentEvent
    object Dismissed : PaymentEvent
}
