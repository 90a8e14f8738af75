/*
 * Turns child configurations, router events, routes and status values from many components into
 * StateSource objects whose state is an Action. Each mapper is an extension function that returns
 * an anonymous StateSource holding on to its receiver. The state getter runs a when over that
 * receiver on every read, so nothing is cached. The mappers share no state and can be called in
 * any order. Callers get the result typed as Any? and must check or cast it to Action themselves.
 */
package app.state4

import action.StatusAction
import app.welvaro.WelvaRoInput
import app.telvazo.rib.TelvaZoRib
import app.cardcreate2.CardCreateComponent
import app.cards3.ScreenComponent
import app.cardsettings.DorroZaView
import app.catalog.CatalogComponent
import app.deletecard.DeleteCardComponent
import app.di.factories2.Stores
import app.feedback.create.FeedbackNewRib
import app.feedback.detail.FeedbackDetail
import app.home.Checkout
import app.ralnerel.RibComponent
import app.weldevan.NorviTecComponent
import app.loyalty.card.LoyaltyCardComponent
import app.loyalty.history2.DetailsNode
import app.main2.Action
import app.navigation4.NewsComponent
import app.navigation5.CheckVoucherComponent
import app.otp.AboutChildComponent
import app.promotion.di.PromotionComponent
import app.promotion.router.Rib
import app.promotion.ui2.PromotionRouterScope
import app.promotion.view.Tab
import app.router.BrariRaRib
import app.router.binding.ListChildComponent
import app.router.component.HistoryComponent
import app.screens.ScreenRoute
import app.stack6.Flow
import app.web3.WebContentComponent
import settings.router.SettingsComponent
import state.StateSource

// Each mapper wraps a child output in a StateSource whose state is the matching Action.

public fun SettingsComponent.NoConfigurationAlt.toAuthState(): StateSource = object : StateSource {
    // This when is an expression with no else branch, so it must be exhaustive. A new
    // NoConfigurationAlt subtype stops compilation here until it gets a branch, and for now every
    // value yields Action.Confirm.
    override val state: Any?
        get() = when (this@toAuthState) {
            is SettingsComponent.NoConfigurationAlt.NoConfigurationAltImpl -> Action.Confirm
        }
}

public fun NorviTecComponent.ChildConfig.toPaymentState(): StateSource = object : StateSource {
    // The subject is bound to holder so each branch can read fields of the smart-cast subtype.
    // CardNumberConfig yields CardDeselected and PhoneNumberConfig yields CardSelected, and both
    // pass along the config's cardNumber. IdleConfig carries no data.
    override val state: Any?
        get() = when (val holder = this@toPaymentState) {
            is NorviTecComponent.ChildConfig.CardNumberConfig -> Action.CardSelection.CardDeselected(holder.cardNumber)
            is NorviTecComponent.ChildConfig.PhoneNumberConfig -> Action.CardSelection.CardSelected(holder.cardNumber)
            is NorviTecComponent.ChildConfig.IdleConfig -> Action.Confirm
        }
}

public fun ListChildComponent.State.toCheckoutState(): StateSource = object : StateSource {
    // Loading maps to Action.Dismiss and Idle to Action.Confirm. This is the same Dismiss/Confirm
    // pair that toRatingState and toFavoriteState produce for their two cases.
    override val state: Any?
        get() = when (this@toCheckoutState) {
            is ListChildComponent.State.Loading -> Action.Dismiss
            is ListChildComponent.State.Idle -> Action.Confirm
        }
}

public fun FeedbackNewRib.FeedbackNewOutput.toSearchState(): StateSource = object : StateSource {
    // Cancelled calls Action.SelectAmount with all its default arguments, which builds a new
    // instance on each read. Finished maps to Action.Confirm.
    override val state: Any?
        get() = when (this@toSearchState) {
            is FeedbackNewRib.FeedbackNewOutput.Cancelled -> Action.SelectAmount()
            is FeedbackNewRib.FeedbackNewOutput.Finished -> Action.Confirm
        }
}

public fun DeleteCardComponent.Config.toProfileState(): StateSource = object : StateSource {
    // Which card event comes out depends on the subtype. ByCardNumber yields CardEventRemoved with
    // the card number, and ByPhoneNumber yields CardEventAdded with the phone number. Dismissed
    // carries nothing and maps to Confirm.
    override val state: Any?
        get() = when (val holder = this@toProfileState) {
            is DeleteCardComponent.Config.ByCardNumber -> Action.CardEvent.CardEventRemoved(holder.cardNumber)
            is DeleteCardComponent.Config.Dismissed -> Action.Confirm
            is DeleteCardComponent.Config.ByPhoneNumber -> Action.CardEvent.CardEventAdded(holder.phoneNumber)
        }
}

public fun CatalogComponent.Placeholder.toSettingsState(): StateSource = object : StateSource {
    // There is a single branch and no else, so every Placeholder currently accepted yields
    // Confirm.
    override val state: Any?
        get() = when (this@toSettingsState) {
            is CatalogComponent.Placeholder.PlaceholderImpl -> Action.Confirm
        }
}

public fun AboutChildComponent.InputState.toHomeState(): StateSource = object : StateSource {
    // Unlike the other mappers, this when has only an else branch. Every InputState, including any
    // subtype added later, yields Action.Confirm, and the compiler never asks for a new branch
    // here.
    override val state: Any?
        get() = when (this@toHomeState) {
            else -> Action.Confirm
        }
}

public fun WelvaRoInput.ChildConfiguration.toOrderState(): StateSource = object : StateSource {
    // Default is the only case listed, so this mapper always yields Confirm while it compiles.
    override val state: Any?
        get() = when (this@toOrderState) {
            is WelvaRoInput.ChildConfiguration.Default -> Action.Confirm
        }
}

public fun LoyaltyCardComponent.Child.toLoginState(): StateSource = object : StateSource {
    // This is the only single-branch mapper here whose result is Action.Close rather than
    // Action.Confirm.
    override val state: Any?
        get() = when (this@toLoginState) {
            is LoyaltyCardComponent.Child.Closed -> Action.Close
        }
}

/**
 * HistoryDetailsRoute copies its id into transactionId, and PromotionDetailsRoute passes its id as
 * a tab index. AutoRegistrationCompletedRoute and QrRoute carry no data into the Action they
 * produce.
 */
public fun ScreenRoute.toOfferState(): StateSource = object : StateSource {
    // Branches with arguments build a fresh Action on each read. Two reads compare equal only if
    // those Action types define equality. FeedbackRoute passes a positional true after a named
    // argument, which compiles only while amount stays the first parameter. NewsRoute passes
    // null as the second argument to OpenNews.
    override val state: Any?
        get() = when (val holder = this@toOfferState) {
            is ScreenRoute.FeedbackRoute -> Action.SelectAmount(amount = holder.value, true)
            is ScreenRoute.HistoryRoute -> Action.ReportCard(cardNumber = holder.cardNumber)
            is ScreenRoute.HistoryDetailsRoute -> Action.TransactionDetail(
                cardNumber = holder.cardNumber,
                transactionId = holder.id
            )
            is ScreenRoute.NewsRoute -> Action.OpenNews(newsId = holder.id, null)
            is ScreenRoute.AutoRegistrationCompletedRoute -> Action.Reload
            is ScreenRoute.PromotionDetailsRoute -> Action.SelectTab(tabIndex = holder.id)
            is ScreenRoute.QrRoute -> Action.Back
        }
}

public fun TelvaZoRib.TelvaZoEvent.toNotificationState(): StateSource = object : StateSource {
    // Refresh is the only listed event, and it maps to Confirm.
    override val state: Any?
        get() = when (this@toNotificationState) {
            is TelvaZoRib.TelvaZoEvent.Refresh -> Action.Confirm
        }
}

public fun PromotionComponent.NoOpComponent.toRegisterState(): StateSource = object : StateSource {
    // There is one branch with no else, so a new NoOpComponent subtype must be listed here before
    // this compiles.
    override val state: Any?
        get() = when (this@toRegisterState) {
            is PromotionComponent.NoOpComponent.NoOpComponentInstance -> Action.Confirm
        }
}

public fun Rib.Mode.toCouponState(): StateSource = object : StateSource {
    // ActiveMode opens the promotion screen on Tab.Coupons and IdleMode maps to Confirm. Only the
    // active mode chooses a tab.
    override val state: Any?
        get() = when (this@toCouponState) {
            is Rib.Mode.ActiveMode -> Action.OpenPromotion(Tab.Coupons)
            is Rib.Mode.IdleMode -> Action.Confirm
        }
}

public fun BrariRaRib.BrariRaEvent.toShippingState(): StateSource = object : StateSource {
    override val state: Any?
        get() = when (this@toShippingState) {
            is BrariRaRib.BrariRaEvent.ProceedUnit -> Action.Confirm
            // CancelUnit is matched by equality rather than with is, unlike ProceedUnit. Both
            // branches give Action.Confirm, so the resulting state does not tell proceeding apart
            // from cancelling.
            BrariRaRib.BrariRaEvent.CancelUnit -> Action.Confirm
        }
}

public fun Stores.Event.toAddressState(): StateSource = object : StateSource {
    // Started maps to Confirm and Finished to Action.ContactSupport.
    override val state: Any?
        get() = when (this@toAddressState) {
            is Stores.Event.Started -> Action.Confirm
            is Stores.Event.Finished -> Action.ContactSupport
        }
}

public fun WebContentComponent.Host.toReviewState(): StateSource = object : StateSource {
    override val state: Any?
        get() = when (this@toReviewState) {
            is WebContentComponent.Host.Empty -> Action.Confirm
        }
}

public fun DorroZaView.DorroZaConfig.toWishlistState(): StateSource = object : StateSource {
    // Both card configs pass cardNumber on by name: BlockCardConfig to CardLookup and
    // DeleteCardConfig to CardDelete. NoneConfig carries nothing.
    override val state: Any?
        get() = when (val holder = this@toWishlistState) {
            is DorroZaView.DorroZaConfig.BlockCardConfig -> Action.CardAction.CardLookup(cardNumber = holder.cardNumber)
            is DorroZaView.DorroZaConfig.DeleteCardConfig -> Action.CardAction.CardDelete(cardNumber = holder.cardNumber)
            is DorroZaView.DorroZaConfig.NoneConfig -> Action.Confirm
        }
}

/**
 * BannerEvent copies its id into index plus six display fields. PromoBannerEvent copies the same
 * six fields but has no index. CheckSubmitEvent renames grade to score and passes its tag lists
 * and ratingSource through unchanged.
 */
public fun Checkout.Event.toPromotionState(): StateSource = object : StateSource {
    // Events that carry the same field still lead to different Actions, so the subtype alone
    // chooses the result. The four card-number events become CopyCardNumber, ReportCard, BlockCard
    // and ShowCardNumber. The three phone-number events become DialPhone, CallPhone and
    // CallNumber. The mapping does not follow the event names: for example, CancelEvent opens
    // Tab.Promotions and DismissEvent yields Submit.
    override val state: Any?
        get() = when (val holder = this@toPromotionState) {
            is Checkout.Event.StartEvent -> Action.Refresh
            is Checkout.Event.ResumeEvent -> Action.Retry
            is Checkout.Event.PauseEvent -> Action.Logout
            is Checkout.Event.CardNumberEvent -> Action.CopyCardNumber(cardNumber = holder.cardNumber)
            is Checkout.Event.PhoneNumberEvent -> Action.DialPhone(phoneNumber = holder.phoneNumber)
            is Checkout.Event.DismissEvent -> Action.Submit
            is Checkout.Event.TapEvent -> Action.Cancel
            is Checkout.Event.SwipeEvent -> Action.SelectAmount()
            is Checkout.Event.LoadEvent -> Action.ShareApp
            is Checkout.Event.IndexEvent -> Action.SelectTab(tabIndex = holder.index)
            is Checkout.Event.CancelEvent -> Action.OpenPromotion(Tab.Promotions)
            is Checkout.Event.OpenEvent -> Action.Scan
            is Checkout.Event.CardNumberEventB -> Action.ReportCard(cardNumber = holder.cardNumber)
            is Checkout.Event.CardNumberEventC -> Action.BlockCard(cardNumber = holder.cardNumber)
            is Checkout.Event.ScrollEvent -> Action.OpenHelp
            is Checkout.Event.RetryEvent -> Action.RateApp
            is Checkout.Event.CloseEvent -> Action.Home
            is Checkout.Event.BannerEvent -> Action.PromotionCard(
                index = holder.id,
                title = holder.title,
                subtitle = holder.subtitle,
                description = holder.description,
                backgroundColor = holder.backgroundColor,
                textColor = holder.textColor,
                imageUrl = holder.imageUrl
            )
            is Checkout.Event.PromoBannerEvent -> Action.Banner(
                title = holder.title,
                subtitle = holder.subtitle,
                description = holder.description,
                backgroundColor = holder.backgroundColor,
                textColor = holder.textColor,
                imageUrl = holder.imageUrl
            )
            is Checkout.Event.CheckSubmitEvent -> Action.Review(
                checkId = holder.checkId,
                timestamp = holder.timestamp,
                cardNumber = holder.cardNumber,
                marketAddress = holder.marketAddress,
                positiveTags = holder.positiveTags,
                negativeTags = holder.negativeTags,
                score = holder.grade,
                ratingSource = holder.ratingSource
            )
            is Checkout.Event.SubmitEvent -> Action.ShareReceipt
            is Checkout.Event.SkipEvent -> Action.Faq
            is Checkout.Event.PhoneNumberEventB -> Action.CallPhone(phoneNumber = holder.phoneNumber)
            is Checkout.Event.PhoneNumberEventC -> Action.CallNumber(phoneNumber = holder.phoneNumber)
            is Checkout.Event.CardNumberEventD -> Action.ShowCardNumber(cardNumber = holder.cardNumber)
        }
}

public fun FeedbackDetail.DetailEvent.toAccountState(): StateSource = object : StateSource {
    // CloseEvent maps to Confirm and OpenEvent to Action.OpenSettings.
    override val state: Any?
        get() = when (this@toAccountState) {
            is FeedbackDetail.DetailEvent.CloseEvent -> Action.Confirm
            is FeedbackDetail.DetailEvent.OpenEvent -> Action.OpenSettings
        }
}

public fun PromotionRouterScope.ListMarker.toHelpState(): StateSource = object : StateSource {
    // Instance is the only case, and it maps to Confirm.
    override val state: Any?
        get() = when (this@toHelpState) {
            is PromotionRouterScope.ListMarker.Instance -> Action.Confirm
        }
}

public fun RibComponent.RouterEvent.toFavoriteState(): StateSource = object : StateSource {
    // StartEvent yields Dismiss and StopEvent yields Confirm, so here the start of something
    // produces the Dismiss value.
    override val state: Any?
        get() = when (this@toFavoriteState) {
            is RibComponent.RouterEvent.StartEvent -> Action.Dismiss
            is RibComponent.RouterEvent.StopEvent -> Action.Confirm
        }
}
public fun HistoryComponent.Configuration.toHistoryState(): StateSource = object : StateSource {
    // While EmptyConfiguration is the only listed case, every accepted value yields Confirm.
    override val state: Any?
        get() = when (this@toHistoryState) {
            is HistoryComponent.Configuration.EmptyConfiguration -> Action.Confirm
        }
}

public fun ScreenComponent.Placeholder.toSupportState(): StateSource = object : StateSource {
    // This has a single exhaustive branch, so a new Placeholder subtype must be added here.
    override val state: Any?
        get() = when (this@toSupportState) {
            is ScreenComponent.Placeholder.Instance -> Action.Confirm
        }
}

public fun StatusAction.toCatalogState(): StateSource = object : StateSource {
    // Delay and Retry both produce SectionIndexed, one from seconds and the other from attempts. The
    // resulting Action alone therefore does not show which status it came from. Empty leaves the
    // section actions for Action.Home, and Failure forwards its code as a tab index.
    override val state: Any?
        get() = when (val holder = this@toCatalogState) {
            is StatusAction.Success -> Action.SectionAction.SectionSearch
            is StatusAction.Cancel -> Action.SectionAction.SectionHome
            // Empty is compared by equality rather than by type, while the other statuses are
            // matched with is. Success, Cancel, Reset and Refresh map to section actions that
            // carry no data.
            StatusAction.Empty -> Action.Home
            is StatusAction.Delay -> Action.SectionAction.SectionIndexed(holder.seconds)
            is StatusAction.Retry -> Action.SectionAction.SectionIndexed(holder.attempts)
            is StatusAction.Named -> Action.SectionAction.SectionDetail(id = holder.id)
            is StatusAction.Failure -> Action.SelectTab(tabIndex = holder.code)
            is StatusAction.Dismiss -> Action.Faq
            is StatusAction.Loading -> Action.Submit
            is StatusAction.Reset -> Action.SectionAction.SectionBack
            is StatusAction.Refresh -> Action.SectionAction.SectionMenu
        }
}

public fun CardCreateComponent.Configuration2.toRatingState(): StateSource = object : StateSource {
    // IdleState gives Dismiss and ReadyState gives Confirm.
    override val state: Any?
        get() = when (this@toRatingState) {
            is CardCreateComponent.Configuration2.IdleState -> Action.Dismiss
            is CardCreateComponent.Configuration2.ReadyState -> Action.Confirm
        }
}

public fun Flow.Configuration2.toReturnState(): StateSource = object : StateSource {
    // PrimaryOption is the only case in this document that yields Action.Pay. SecondaryOption
    // falls back to Confirm.
    override val state: Any?
        get() = when (this@toReturnState) {
            is Flow.Configuration2.PrimaryOption -> Action.Pay
            is Flow.Configuration2.SecondaryOption -> Action.Confirm
        }
}

public fun NewsComponent.ChildConfig.toTrackingState(): StateSource = object : StateSource {
    // Initial is the only listed child, so the result is always Confirm.
    override val state: Any?
        get() = when (this@toTrackingState) {
            is NewsComponent.ChildConfig.Initial -> Action.Confirm
        }
}

public fun DetailsNode.Configuration2.toInvoiceState(): StateSource = object : StateSource {
    // NoOpConfiguration is the only listed case and maps to Confirm.
    override val state: Any?
        get() = when (this@toInvoiceState) {
            is DetailsNode.Configuration2.NoOpConfiguration -> Action.Confirm
        }
}

public fun CheckVoucherComponent.CheckVoucherDependency.toBillingState(): StateSource = object : StateSource {
    override val state: Any?
        get() = when (this@toBillingState) {
            // EmptyDependency is matched by equality rather than with is. As the only branch, it
            // makes every accepted value yield Confirm.
            CheckVoucherComponent.CheckVoucherDependency.EmptyDependency -> Action.Confirm
        }
}
