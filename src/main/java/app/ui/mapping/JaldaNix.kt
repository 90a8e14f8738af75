/*
 * Every function here wraps its receiver in an anonymous StateSource whose state getter turns a
 * feature output, state, intent or command into a PaymentEvent. The getter runs its when or if
 * again on each read, so branches that build an event with arguments make a new event object every
 * time, while object events come back as the same instance. Most functions use an exhaustive when
 * with no else, which compiles only because each receiver type is closed (sealed or enum-like); a
 * new subtype then fails to compile until a branch is added. Five functions fall back to null for
 * anything not matched: the card details, card entry, checkout command, screen intent and menu
 * mappers. No function keeps state between reads.
 */
package app.ui.mapping

import app.selection.ui.MelroDorComponent
import app.cardtype.CardType
import app.checkin.PaymentEvent
import rating.RatingSource
import app.home.ChangeCardNumberCommand
import app.home.Checkout
import app.home.ClearCardNumberCommand
import app.home.EditCardNumberCommand
import app.home.SubmitCardNumberCommand
import state.StateSource
import app.feedback.nodes.SelriRenDescriptionComponent
import cardpending.component.LoyaltyCardCreateErrorComponent
import app.screen2.ScreenComponent
import app.loyalty.history.ChangeCardOrderComponent
import settings2.SettingsView
import app.loyalty.detail.CardDetailsContract
import app.phone.flow.PhoneFlow
import app.cardentry.ScreenContract as CardEntryScreenContract
import app.sync2.Rib
import app.webpage2.ComponentScope
import app.cardinput.InputComponent
import app.nav.NavigationRib
import recovery2.CardLimitComponent
import deal.MenuListener
import ui.language.ListListener
import checkout.CheckoutContract
import feature.feedbackflow.FeedbackContract
import feature.screen.ScreenContract as FeatureScreenContract

/**
 * State mappers convert feature outputs to payment events.
 */

/** Adapts a feature output to a payment event. */
internal fun InputComponent.Output.toCardInputSource(): StateSource = object : StateSource {
    // Each output that carries data passes it through under a different event name:
    // OpenCardScanOutput gives CardNumberFilled, ShowCardNumberOutput gives CardNumberCleared, and
    // SetLoadingOutput's enabled becomes flag. For example, SetLoadingOutput(enabled = true) maps
    // to FlagChanged(flag = true).
    override val state: Any? get() = when (val output = this@toCardInputSource) {
        is InputComponent.Output.BackOutput -> PaymentEvent.BackClicked
        is InputComponent.Output.OpenCardScanOutput -> PaymentEvent.CardNumberFilled(cardNumber = output.cardNumber)
        is InputComponent.Output.RetryOutput -> PaymentEvent.RetryClicked
        is InputComponent.Output.ValidateCardNumberOutput -> PaymentEvent.CardNumberRevealed(cardNumber = output.cardNumber)
        is InputComponent.Output.ConfirmCardNumberOutput -> PaymentEvent.CardNumberMasked(cardNumber = output.cardNumber)
        is InputComponent.Output.PhoneNumberConfirmedOutput -> PaymentEvent.PhoneNumberSubmitted(phoneNumber = output.phoneNumber)
        is InputComponent.Output.PhoneNumberRejectedOutput -> PaymentEvent.PhoneNumberEntered(phoneNumber = output.phoneNumber)
        is InputComponent.Output.PhoneNumberSentOutput -> PaymentEvent.PhoneNumberEdited(phoneNumber = output.phoneNumber)
        is InputComponent.Output.CompletedOutput -> PaymentEvent.Completed
        is InputComponent.Output.ShowCardNumberOutput -> PaymentEvent.CardNumberCleared(cardNumber = output.cardNumber)
        is InputComponent.Output.BaseOutput -> PaymentEvent.StartOver
        is InputComponent.Output.SetLoadingOutput -> PaymentEvent.FlagChanged(flag = output.enabled)
        is InputComponent.Output.DismissOutput -> PaymentEvent.DismissClicked
        is InputComponent.Output.CancelledOutput -> PaymentEvent.Cancelled
        is InputComponent.Output.FinishOutput -> PaymentEvent.Finish
    }
}

/** Adapts a feature output to a payment event. */
internal fun MelroDorComponent.State.toMelroDorSource(): StateSource = object : StateSource {
    // A single-branch when still has to be exhaustive, so a new MelroDorComponent output must get a
    // branch here. IdleState maps to the same Close action that several other features produce.
    override val state: Any? get() = when (this@toMelroDorSource) {
        is MelroDorComponent.State.Idle -> PaymentEvent.CloseClicked
    }
}

/** Adapts a feature output to a payment event. */
internal fun LoyaltyCardCreateErrorComponent.Output.toCardCreateErrorSource(): StateSource = object : StateSource {
    // Dismissed is tested by type, so it matches any instance of that subtype; RetryRequested is
    // tested by equality and matches only that single value.
    override val state: Any? get() = when (this@toCardCreateErrorSource) {
        is LoyaltyCardCreateErrorComponent.Output.Dismissed -> PaymentEvent.CloseClicked
        // A retry request is reported downstream as PaymentEvent.Failure, not as a retry or reload
        // event.
        LoyaltyCardCreateErrorComponent.Output.RetryRequested -> PaymentEvent.Failure
    }
}

/** Adapts a feature output to a payment event, or to null where none applies. */
internal fun CardDetailsContract.State.toCardDetailsSource(): StateSource = object : StateSource {
    // Only the Loading state produces an event, IdentityConfirmed. Every other state, including
    // any state added later, reads as null with no compile error.
    override val state: Any? get() =
        if (this@toCardDetailsSource is CardDetailsContract.State.Loading) PaymentEvent.IdentityConfirmed else null
}

/** Adapts a feature output to a payment event. */
internal fun CardEntryScreenContract.Action.toCardEntrySource(): StateSource = object : StateSource {
    // The else branch makes this mapping open: DismissAction gives Done, BackAction gives
    // CloseClicked, and every other action, including new ones, gives null.
    override val state: Any? get() = when (this@toCardEntrySource) {
        is CardEntryScreenContract.Action.DismissAction -> PaymentEvent.Done
        is CardEntryScreenContract.Action.BackAction -> PaymentEvent.CloseClicked
        else -> null
    }
}

/** Adapts a feature output to a payment event. */
internal fun Rib.DialogChildRecord.toDialogChildSource(): StateSource = object : StateSource {
    // A single-branch exhaustive when: Closed is the only record subtype the compiler accepts
    // without an else, and it maps to NotificationClosed.
    override val state: Any? get() = when (this@toDialogChildSource) {
        is Rib.DialogChildRecord.Closed -> PaymentEvent.NotificationClosed
    }
}

/** Adapts a feature output to a payment event. */
internal fun ComponentScope.Event.toWebPageSource(): StateSource = object : StateSource {
    // Finished maps to Offers; a new event subtype fails to compile here until it gets a branch.
    override val state: Any? get() = when (this@toWebPageSource) {
        is ComponentScope.Event.Finished -> PaymentEvent.Offers
    }
}

/** Adapts a feature output to a payment event. */
internal fun FeedbackContract.Output.toFeedbackSource(): StateSource = object : StateSource {
    // A one-to-one mapping: each of the four feedback outputs has its own PaymentEvent object, and
    // none carries data.
    override val state: Any? get() = when (this@toFeedbackSource) {
        is FeedbackContract.Output.Submitted -> PaymentEvent.Submit
        is FeedbackContract.Output.Skipped -> PaymentEvent.Skip
        is FeedbackContract.Output.Cancelled -> PaymentEvent.CancelClicked
        is FeedbackContract.Output.Opened -> PaymentEvent.Open
    }
}

/** Adapts a feature output to a payment event. */
internal fun FeatureScreenContract.ScreenEvent.toScreenEventSource(): StateSource = object : StateSource {
    // TypeSelectedEvent always yields CardType.BANK. The type is fixed here and never read from
    // the receiver, so any type selection arrives downstream as BANK.
    override val state: Any? get() = when (this@toScreenEventSource) {
        is FeatureScreenContract.ScreenEvent.DismissEvent -> PaymentEvent.CancelClicked
        is FeatureScreenContract.ScreenEvent.ConfirmEvent -> PaymentEvent.Proceed
        is FeatureScreenContract.ScreenEvent.TypeSelectedEvent -> PaymentEvent.TypeSelected(type = CardType.BANK)
    }
}

/** Adapts a feature output to a payment event. */
internal fun SelriRenDescriptionComponent.Output.toSelriRenDescriptionSource(): StateSource = object : StateSource {
    // Closed maps to CloseClicked, the same event that the card create error, card limit, list
    // navigation and checkout retry mappers produce.
    override val state: Any? get() = when (this@toSelriRenDescriptionSource) {
        is SelriRenDescriptionComponent.Output.Closed -> PaymentEvent.CloseClicked
    }
}

/** Adapts a checkout command to a payment event. */
internal fun Checkout.Command.toCheckoutCommandSource(): StateSource = object : StateSource {
    // Both nested Checkout.Command subtypes and top-level command classes are matched in one when,
    // and the first matching branch wins. EditCardNumberCommand and ChangeCardNumberCommand both
    // give CardNumberEdited with the same number, so a consumer cannot tell them apart. Commands
    // with no branch read as null.
    override val state: Any? get() = when (val output = this@toCheckoutCommandSource) {
        is Checkout.Command.EmptyCommand -> PaymentEvent.DismissClicked
        is SubmitCardNumberCommand -> PaymentEvent.CardEvent.CardNumberSubmitted(cardNumber = output.cardNumber)
        is EditCardNumberCommand -> PaymentEvent.CardEvent.CardNumberEdited(cardNumber = output.cardNumber)
        is Checkout.Command.CardCommandA -> PaymentEvent.CardRequest.CardRequestCancelled(cardNumber = output.cardNumber)
        is Checkout.Command.CardCommandB -> PaymentEvent.CardRequest.CardRequestSubmitted(cardNumber = output.cardNumber)
        is Checkout.Command.BackCommand -> PaymentEvent.QuantityChanged()
        is Checkout.Command.SelectIndexCommand -> PaymentEvent.PositionEvent.PositionChanged(position = output.index)
        is Checkout.Command.CloseCommand -> PaymentEvent.Reload
        is Checkout.Command.ConfirmCommand -> PaymentEvent.Done
        is Checkout.Command.RefreshCommand -> PaymentEvent.RefreshRequested
        is ChangeCardNumberCommand -> PaymentEvent.CardEvent.CardNumberEdited(cardNumber = output.cardNumber)
        is ClearCardNumberCommand -> PaymentEvent.PhoneNumberCleared(phoneNumber = output.cardNumber)
        else -> null
    }
}

/** Adapts a feature output to a payment event. */
internal fun ScreenComponent.Intent2.toScreenIntentSource(): StateSource = object : StateSource {
    // SubmitCard always tags its check with RatingSource.MAIN and passes no rating, while the
    // checkout intent mapper uses POPUP with a rating. SubmitCardWithMarket becomes the separate
    // TimedCardCheck event, which also carries the timestamp and market name. Intents with no
    // branch read as null.
    override val state: Any? get() = when (val output = this@toScreenIntentSource) {
        is ScreenComponent.Intent2.Retry -> PaymentEvent.Reload
        is ScreenComponent.Intent2.SelectIndex -> PaymentEvent.QuantityChanged(quantity = output.marketTimestamp)
        is ScreenComponent.Intent2.Confirm -> PaymentEvent.ConfirmClicked
        is ScreenComponent.Intent2.Dismiss -> PaymentEvent.Home
        is ScreenComponent.Intent2.Refresh -> PaymentEvent.UpdateClicked
        is ScreenComponent.Intent2.SubmitCard -> PaymentEvent.CardCheck(checkId = output.checkId, cardNumber = output.cardNumber, ratingSource = RatingSource.MAIN)
        is ScreenComponent.Intent2.SubmitCardWithMarket -> PaymentEvent.TimedCardCheck(checkId = output.checkId, cardNumber = output.cardNumber, timestamp = output.timestamp, marketName = output.marketName)
        is ScreenComponent.Intent2.OpenDeepLink -> PaymentEvent.UrlOpened(url = output.deepLink)
        else -> null
    }
}

/** Adapts a feature output to a payment event. */
internal fun ChangeCardOrderComponent.Idle.toChangeCardOrderSource(): StateSource = object : StateSource {
    // The single Ready subtype maps to Select, and exhaustiveness forces a branch for any new
    // subtype.
    override val state: Any? get() = when (this@toChangeCardOrderSource) {
        is ChangeCardOrderComponent.Idle.Ready -> PaymentEvent.Select
    }
}

/** Adapts a feature output to a payment event. */
internal fun Any.toMenuItemSource(): StateSource = object : StateSource {
    // Close maps to Exit, a different action from the PaymentEvent.Close that other features
    // produce.
    override val state: Any? get() = when (this@toMenuItemSource) {
        // The receiver is Any, so these branches are equality checks against the MenuListener
        // values, not type checks. A value of any other type compiles and reads as null. For
        // example, passing a String gives null.
        MenuListener.Item1 -> PaymentEvent.Home
        MenuListener.Item2 -> PaymentEvent.Search
        MenuListener.Item3 -> PaymentEvent.BackClicked
        MenuListener.Item4 -> PaymentEvent.Exit
        MenuListener.Item5 -> PaymentEvent.ShareClicked
        MenuListener.Item6 -> PaymentEvent.Expand
        MenuListener.Item7 -> PaymentEvent.HelpClicked
        MenuListener.Item8 -> PaymentEvent.Previous
        else -> null
    }
}

/** Adapts a feature output to a payment event. */
internal fun ListListener.TertiaryChildRecord.toListChildSource(): StateSource = object : StateSource {
    // Item forwards its page unchanged into PageSelected. Empty carries nothing and maps to
    // NavigateUp.
    override val state: Any? get() = when (val output = this@toListChildSource) {
        is ListListener.TertiaryChildRecord.Item -> PaymentEvent.PageSelected(page = output.page)
        is ListListener.TertiaryChildRecord.Empty -> PaymentEvent.NavigateUp
    }
}

/** Adapts a feature output to a payment event. */
internal fun CheckoutContract.CheckoutIntent.toCheckoutIntentSource(): StateSource = object : StateSource {
    // SelectIntent's index becomes the rating, and the source is fixed to RatingSource.POPUP. For
    // example, an index of 4 gives CardCheck(rating = 4, ratingSource = POPUP) with the intent's
    // checkId and cardNumber.
    override val state: Any? get() = when (val output = this@toCheckoutIntentSource) {
        is CheckoutContract.CheckoutIntent.DismissIntent -> PaymentEvent.Hide
        is CheckoutContract.CheckoutIntent.RetryIntent -> PaymentEvent.CloseClicked
        is CheckoutContract.CheckoutIntent.SelectIntent -> PaymentEvent.CardCheck(checkId = output.checkId, cardNumber = output.cardNumber, ratingSource = RatingSource.POPUP, rating = output.index)
    }
}

/** Adapts a feature output to a payment event. */
internal fun SettingsView.Item.toSettingsItemSource(): StateSource = object : StateSource {
    // All three item kinds forward their display fields one to one. BannerItem's index is renamed
    // to position, while HeaderItem becomes Promotion, which has no position.
    override val state: Any? get() = when (val output = this@toSettingsItemSource) {
        is SettingsView.Item.MarketLink -> PaymentEvent.MarketLink(marketName = output.marketName, url = output.url)
        is SettingsView.Item.BannerItem -> PaymentEvent.Banner(position = output.index, title = output.title, subtitle = output.subtitle, description = output.description, backgroundColor = output.backgroundColor, textColor = output.textColor, imageUrl = output.imageUrl)
        is SettingsView.Item.HeaderItem -> PaymentEvent.Promotion(title = output.title, subtitle = output.subtitle, description = output.description, backgroundColor = output.backgroundColor, textColor = output.textColor, imageUrl = output.imageUrl)
    }
}

/** Adapts a feature output to a payment event. */
internal fun NavigationRib.NavigationConfig.toNavigationConfigSource(): StateSource = object : StateSource {
    // Eight configs map to eight different events. Only TypedConfig forwards a value, its type,
    // into TypeSelected; the others map to fixed objects.
    override val state: Any? get() = when (val output = this@toNavigationConfigSource) {
        is NavigationRib.NavigationConfig.ListConfig -> PaymentEvent.CloseClicked
        is NavigationRib.NavigationConfig.DetailsConfig -> PaymentEvent.Skip
        is NavigationRib.NavigationConfig.SettingsConfig -> PaymentEvent.CancelClicked
        is NavigationRib.NavigationConfig.ProfileConfig -> PaymentEvent.Proceed
        is NavigationRib.NavigationConfig.SearchConfig -> PaymentEvent.Reload
        is NavigationRib.NavigationConfig.TypedConfig -> PaymentEvent.TypeSelected(type = output.type)
        is NavigationRib.NavigationConfig.HomeConfig -> PaymentEvent.Main
        is NavigationRib.NavigationConfig.ErrorConfig -> PaymentEvent.Open
    }
}

/** Adapts a feature output to a payment event. */
internal fun CardLimitComponent.State.toCardLimitSource(): StateSource = object : StateSource {
    // The single Loading state maps to CloseClicked, so this source reports a close whenever it is
    // read.
    override val state: Any? get() = when (this@toCardLimitSource) {
        is CardLimitComponent.State.Loading -> PaymentEvent.CloseClicked
    }
}

/** Adapts a feature output to a payment event. */
internal fun PhoneFlow.PhoneFlowEvent.toPhoneFlowSource(): StateSource = object : StateSource {
    // PhoneNumberEntered passes its phoneNumber through under the same name, TagEntered passes its
    // tag into TagSelected, and Dismissed carries nothing.
    override val state: Any? get() = when (val output = this@toPhoneFlowSource) {
        is PhoneFlow.PhoneFlowEvent.Dismissed -> PaymentEvent.Dismissed
        is PhoneFlow.PhoneFlowEvent.PhoneNumberEntered -> PaymentEvent.PhoneNumberEntered(phoneNumber = output.phoneNumber)
        is PhoneFlow.PhoneFlowEvent.TagEntered -> PaymentEvent.TagSelected(tag = output.tag)
    }
}
