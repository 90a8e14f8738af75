/*
 * Defines the contract of a lifecycle-aware, connectable checkout component, with nested types for
 * the signals it receives, the commands it accepts and the child components it can show. User and
 * lifecycle signals arrive as Event values. Effect, Screen and Destination each pair a case with
 * the child to display, and Route can hold several children at once. The component publishes its
 * main state, router state and three overlay layers as observable Decompose values. It also
 * exposes click callbacks that the UI calls directly instead of sending events.
 */
package app.home

import app.cache.Connectable
import app.cardentry.ScreenContract
import app.cardinput.InputComponent
import recovery2.CardLimitComponent
import cardpending.component.LoyaltyCardCreateErrorComponent
import app.screen2.ScreenComponent
import checkout.CheckoutContract
import deal.MenuListener
import app.loyalty.detail.CardDetailsContract
import app.feedback.nodes.SelriRenDescriptionComponent
import feature.feedbackflow.FeedbackContract
import app.loyalty.history.ChangeCardOrderComponent
import ui.language.ListListener
import component.lifecycle.LifecycleComponent
import app.market.CatalogStoreComponent
import app.nav.NavigationRib
import app.phone.flow.PhoneFlow
import rating.RatingSource
import com.arkivanov.decompose.value.Value
import app.selection.ui.MelroDorComponent
import settings2.SettingsView
import state.StateHolder
import app.sync2.Rib
import app.webpage2.ComponentScope

interface Checkout : LifecycleComponent, Connectable {


    /**
     * Sealed, so a when over Event can be exhaustive without an else branch. Payload cases are
     * plain classes, not data classes, so two events with the same card number are not equal,
     * while parameterless cases are singletons.
     */
    sealed interface Event : StateHolder {

        object StartEvent : Event

        object ResumeEvent : Event

        object PauseEvent : Event

        /**
         * The card number variants carry a raw String; nothing here checks its format, and they
         * differ from each other only by type.
         */
        class CardNumberEvent(val cardNumber: String) : Event

        class CardNumberEventB(val cardNumber: String) : Event

        class CardNumberEventC(val cardNumber: String) : Event

        class PhoneNumberEvent(val phoneNumber: String) : Event
        class CardNumberEventD(val cardNumber: String) : Event
        object DismissEvent : Event

        object TapEvent : Event

        object SwipeEvent : Event

        object ScrollEvent : Event

        object LoadEvent : Event

        object RetryEvent : Event

        object CancelEvent : Event

        class IndexEvent(val index: Int) : Event

        object OpenEvent : Event

        object CloseEvent : Event

        /**
         * Bundles one rating submission: grade is a raw Int with no range enforced here, the unit
         * of timestamp is not fixed by this type, and tags arrive as separate positive and
         * negative lists.
         */
        class CheckSubmitEvent(
            val checkId: String,
            val timestamp: Long,
            val cardNumber: String,
            val marketAddress: String,
            val positiveTags: List<String>,
            val negativeTags: List<String>,
            val grade: Int,
            val ratingSource: RatingSource
        ) : Event

        object SubmitEvent : Event

        object SkipEvent : Event

        class PhoneNumberEventB(val phoneNumber: String) : Event

        class PhoneNumberEventC(val phoneNumber: String) : Event

        class BannerEvent(
            val id: Int,
            val title: String,
            val subtitle: String,
            val description: String,
            val backgroundColor: String,
            val textColor: String,
            val imageUrl: String
        ) : Event

        /**
         * Has the same fields as BannerEvent except id, so promo banners carry no identifier to
         * tell them apart.
         */
        class PromoBannerEvent(
            val title: String,
            val subtitle: String,
            val description: String,
            val backgroundColor: String,
            val textColor: String,
            val imageUrl: String
        ) : Event

    }

    /**
     * Unlike Event, this is not sealed, so command classes in other files such as CardCommandC
     * extend it, and any when over Command needs an else branch.
     */
    interface Command : StateHolder {

        object EmptyCommand : Command

        class CardCommandA(val cardNumber: String) : Command

        class CardCommandB(val cardNumber: String) : Command

        object CloseCommand : Command

        object BackCommand : Command

        class SelectIndexCommand(val index: Int) : Command

        object RefreshCommand : Command

        object ConfirmCommand : Command

    }

    /**
     * The base rib defaults to null. NoEffect keeps it null, while ShowEffect overrides it with a
     * non-null ComponentScope, so callers can read rib without matching the subtype first.
     */
    sealed class Effect(open val rib: LifecycleComponent? = null) {

        object NoEffect : Effect()

        class ShowEffect(override val rib: ComponentScope) : Effect()
    }

    /**
     * Follows the Effect pattern: each class narrows rib to one child type, and EmptyScreen leaves
     * it null.
     */
    sealed class Screen(open val rib: LifecycleComponent? = null) {

        class PaymentScreen(override val rib: feature.screen.ScreenContract) : Screen()

        class ConfirmScreen(override val rib: ChangeCardOrderComponent) : Screen()

        class ErrorScreen(override val rib: CardDetailsContract) : Screen()
        object EmptyScreen : Screen()
    }

    /**
     * Each destination narrows rib to a single child component, and only EmptyDestination leaves
     * it null.
     */
    sealed class Destination(open val rib: LifecycleComponent? = null) {

        class LoyaltyDestination(override val rib: ScreenContract) : Destination()

        class ServiceDestination(override val rib: NavigationRib) : Destination()

        class ReceiptDestination(override val rib: PhoneFlow) : Destination()

        class CardDestination(override val rib: MelroDorComponent) : Destination()

        class PromotionDestination(override val rib: CardLimitComponent) : Destination()

        class ProfileDestination(override val rib: CatalogStoreComponent) : Destination()

        class HelpDestination(override val rib: LoyaltyCardCreateErrorComponent) :
            Destination()

        class SettingsDestination(override val rib: MenuListener) : Destination()
        object EmptyDestination : Destination()

        class StoreDestination(override val rib: CheckoutContract) : Destination()

        class WalletDestination(override val rib: SelriRenDescriptionComponent) : Destination()

    }

    /**
     * Unlike the other hierarchies, routes expose their children as public vals rather than an
     * overridden rib. CatalogRoute holds three children at once, and EmptyRoute holds none.
     */
    sealed class Route(private val parent: LifecycleComponent? = null) {

        class RibRoute(val rib: SettingsView) : Route()

        class CatalogRoute(
            val rib: InputComponent,
            val catalog: ScreenComponent,
            val promotions: ListListener
        ) : Route()

        object EmptyRoute : Route()

        class SecondRibRoute(val rib: Rib) : Route()

        class ThirdRibRoute(val rib: FeedbackContract) : Route()
    }

    /**
     * These values are star-projected, so observers must cast the current value to the concrete
     * state type they expect.
     */
    val state: Value<*>

    val overlayState: Value<*>

    val routerState: Value<*>

    val secondaryOverlayState: Value<*>

    val tertiaryOverlayState: Value<*>

    fun onNextClicked()

    fun onCloseClicked()

    fun onFilterClicked()

    fun onBackClicked()

    fun onRetryClicked()

    fun onPromotionClicked()

    fun onCatalogClicked()

    fun setOverlayVisible(visible: Boolean)

    fun onWelcomeClicked()
}
