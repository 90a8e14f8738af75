package app.ui.mapping

import app.selection.ui.MelroDorComponent as AddressFeature
import app.cardtype.CardType
import app.checkin.PaymentEvent as CheckAction
import rating.RatingSource
import app.home.ChangeCardNumberCommand
import app.home.Checkout
import app.home.ClearCardNumberCommand
import app.home.EditCardNumberCommand
import app.home.SubmitCardNumberCommand
import state.StateSource
import app.feedback.nodes.SelriRenDescriptionComponent as AuthFeature
import cardpending.component.LoyaltyCardCreateErrorComponent as CardStateFeature
import app.screen2.ScreenComponent as DepositFeature
import app.loyalty.history.ChangeCardOrderComponent as HelpFeature
import settings2.SettingsView as HistoryFeature
import app.loyalty.detail.CardDetailsContract as IdentityFeature
import app.phone.flow.PhoneFlow as LimitFeature
import app.cardentry.ScreenContract as LoanFeature
import app.sync2.Rib as NotificationFeature
import app.webpage2.ComponentScope as OfferFeature
import app.cardinput.InputComponent as PaymentFeature
import app.nav.NavigationRib as ProfileFeature
import recovery2.CardLimitComponent as SecurityFeature
import deal.MenuListener as SettingsFeature
import ui.language.ListListener as StatementFeature
import checkout.CheckoutContract as SupportFeature
import feature.feedbackflow.FeedbackContract as UserFeature
import feature.screen.ScreenContract as WalletFeature

/**
 * State mappers convert feature outputs to check actions.
 */

/** Adapts a feature output to a check action. */
internal fun PaymentFeature.Output.toPaymentModel(): StateSource = object : StateSource {
    // The mapping runs on every resolve() call, not when the adapter is built, so each call reads
    // the captured output anew. This when has no else branch, so adding an output subtype without
    // a branch here stops compilation. Card-number payloads are passed through unchanged.
    override val state: Any? get() = when (val output = this@toPaymentModel) {
        is PaymentFeature.Output.BackOutput -> CheckAction.BackClicked
        is PaymentFeature.Output.OpenCardScanOutput -> CheckAction.CardNumberFilled(cardNumber = output.cardNumber)
        is PaymentFeature.Output.RetryOutput -> CheckAction.RetryClicked
        is PaymentFeature.Output.ValidateCardNumberOutput -> CheckAction.CardNumberRevealed(cardNumber = output.cardNumber)
        is PaymentFeature.Output.ConfirmCardNumberOutput -> CheckAction.CardNumberMasked(cardNumber = output.cardNumber)
        is PaymentFeature.Output.PhoneNumberConfirmedOutput -> CheckAction.PhoneNumberSubmitted(phoneNumber = output.phoneNumber)
        is PaymentFeature.Output.PhoneNumberRejectedOutput -> CheckAction.PhoneNumberEntered(phoneNumber = output.phoneNumber)
        is PaymentFeature.Output.PhoneNumberSentOutput -> CheckAction.PhoneNumberEdited(phoneNumber = output.phoneNumber)
        is PaymentFeature.Output.CompletedOutput -> CheckAction.Completed
        is PaymentFeature.Output.ShowCardNumberOutput -> CheckAction.CardNumberCleared(cardNumber = output.cardNumber)
        is PaymentFeature.Output.BaseOutput -> CheckAction.StartOver
        is PaymentFeature.Output.SetLoadingOutput -> CheckAction.FlagChanged(flag = output.enabled)
        is PaymentFeature.Output.DismissOutput -> CheckAction.DismissClicked
        is PaymentFeature.Output.CancelledOutput -> CheckAction.Cancelled
        is PaymentFeature.Output.FinishOutput -> CheckAction.Finish
    }
}

/** Adapts a feature output to a check action. */
internal fun AddressFeature.State.toAddressModel(): StateSource = object : StateSource {
    // A single-branch when still has to be exhaustive, so a new AddressFeature output must get a
    // branch here. IdleState maps to the same Close action that several other features produce.
    override val state: Any? get() = when (this@toAddressModel) {
        is AddressFeature.State.Idle -> CheckAction.CloseClicked
    }
}

/** Adapts a feature output to a check action. */
internal fun CardStateFeature.Output.toCardModel(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toCardModel) {
        is CardStateFeature.Output.Dismissed -> CheckAction.CloseClicked
        // This branch has no "is", so FailedState is matched by equality with that instance, not
        // by type.
        CardStateFeature.Output.RetryRequested -> CheckAction.Failure
    }
}

/** Adapts a feature output to a check action, or to null where none applies. */
internal fun IdentityFeature.State.toIdentityModel(): StateSource = object : StateSource {
    // Every output other than Confirmed resolves to null, so callers of resolve() must handle a
    // null result here.
    override val state: Any? get() =
        if (this@toIdentityModel is IdentityFeature.State.Loading) CheckAction.IdentityConfirmed else null
}

/** Adapts a feature output to a check action. */
internal fun LoanFeature.Action.toLoanModel(): StateSource = object : StateSource {
    // The dismiss output maps to Done, while the back output maps to Close.
    override val state: Any? get() = when (this@toLoanModel) {
        is LoanFeature.Action.DismissAction -> CheckAction.Done
        is LoanFeature.Action.BackAction -> CheckAction.CloseClicked
        else -> null
    }
}

/** Adapts a feature output to a check action. */
internal fun NotificationFeature.DialogChildRecord.toNotificationModel(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toNotificationModel) {
        is NotificationFeature.DialogChildRecord.Closed -> CheckAction.NotificationClosed
    }
}

/** Adapts a feature output to a check action. */
internal fun OfferFeature.Event.toOfferModel(): StateSource = object : StateSource {
    // Back maps to Offers, not to a generic back or close action.
    override val state: Any? get() = when (this@toOfferModel) {
        is OfferFeature.Event.Finished -> CheckAction.Offers
    }
}

/** Adapts a feature output to a check action. */
internal fun UserFeature.Output.toUserModel(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toUserModel) {
        is UserFeature.Output.Submitted -> CheckAction.Submit
        is UserFeature.Output.Skipped -> CheckAction.Skip
        is UserFeature.Output.Cancelled -> CheckAction.CancelClicked
        is UserFeature.Output.Opened -> CheckAction.Open
    }
}

/** Adapts a feature output to a check action. */
internal fun WalletFeature.ScreenEvent.toWalletModel(): StateSource = object : StateSource {
    // TypeSelectedEvent always maps to CardType.BANK, whatever the event holds.
    override val state: Any? get() = when (this@toWalletModel) {
        is WalletFeature.ScreenEvent.DismissEvent -> CheckAction.CancelClicked
        is WalletFeature.ScreenEvent.ConfirmEvent -> CheckAction.Proceed
        is WalletFeature.ScreenEvent.TypeSelectedEvent -> CheckAction.TypeSelected(type = CardType.BANK)
    }
}

/** Adapts a feature output to a check action. */
internal fun AuthFeature.Output.toAuthModel(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toAuthModel) {
        is AuthFeature.Output.Closed -> CheckAction.CloseClicked
    }
}

/** Adapts a checkout command to a check action. */
internal fun Checkout.Command.toTransferModel(): StateSource = object : StateSource {
    // The top-level card-number commands must be subtypes of Checkout.Command, or this when
    // without else would not compile. EditCardNumberCommand and ChangeCardNumberCommand both yield
    // CardNumberEdited. BackCommand builds QuantityChanged from its default arguments.
    // SelectIndexCommand's index becomes the position as is.
    override val state: Any? get() = when (val output = this@toTransferModel) {
        is Checkout.Command.EmptyCommand -> CheckAction.DismissClicked
        is SubmitCardNumberCommand -> CheckAction.CardEvent.CardNumberSubmitted(cardNumber = output.cardNumber)
        is EditCardNumberCommand -> CheckAction.CardEvent.CardNumberEdited(cardNumber = output.cardNumber)
        is Checkout.Command.CardCommandA -> CheckAction.CardRequest.CardRequestCancelled(cardNumber = output.cardNumber)
        is Checkout.Command.CardCommandB -> CheckAction.CardRequest.CardRequestSubmitted(cardNumber = output.cardNumber)
        is Checkout.Command.BackCommand -> CheckAction.QuantityChanged()
        is Checkout.Command.SelectIndexCommand -> CheckAction.PositionEvent.PositionChanged(position = output.index)
        is Checkout.Command.CloseCommand -> CheckAction.Reload
        is Checkout.Command.ConfirmCommand -> CheckAction.Done
        is Checkout.Command.RefreshCommand -> CheckAction.RefreshRequested
        is ChangeCardNumberCommand -> CheckAction.CardEvent.CardNumberEdited(cardNumber = output.cardNumber)
        is ClearCardNumberCommand -> CheckAction.PhoneNumberCleared(phoneNumber = output.cardNumber)
        else -> null
    }
}

/** Adapts a feature output to a check action. */
internal fun DepositFeature.Intent2.toDepositModel(): StateSource = object : StateSource {
    // SubmitCard tags its check with RatingSource.MAIN and leaves the rating to CardCheck's
    // default. SubmitCardWithMarket instead yields TimedCardCheck carrying the timestamp and
    // market address. Retry maps to Reload, and Dismiss maps to Home.
    override val state: Any? get() = when (val output = this@toDepositModel) {
        is DepositFeature.Intent2.Retry -> CheckAction.Reload
        is DepositFeature.Intent2.SelectIndex -> CheckAction.QuantityChanged(quantity = output.marketTimestamp)
        is DepositFeature.Intent2.Confirm -> CheckAction.ConfirmClicked
        is DepositFeature.Intent2.Dismiss -> CheckAction.Home
        is DepositFeature.Intent2.Refresh -> CheckAction.UpdateClicked
        is DepositFeature.Intent2.SubmitCard -> CheckAction.CardCheck(checkId = output.checkId, cardNumber = output.cardNumber, ratingSource = RatingSource.MAIN)
        is DepositFeature.Intent2.SubmitCardWithMarket -> CheckAction.TimedCardCheck(checkId = output.checkId, cardNumber = output.cardNumber, timestamp = output.timestamp, marketName = output.marketName)
        is DepositFeature.Intent2.OpenDeepLink -> CheckAction.UrlOpened(url = output.deepLink)
        else -> null
    }
}

/** Adapts a feature output to a check action. */
internal fun HelpFeature.Idle.toHelpModel(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toHelpModel) {
        is HelpFeature.Idle.Ready -> CheckAction.Select
    }
}

/** Adapts a feature output to a check action. */
internal fun Any.toSettingsModel(): StateSource = object : StateSource {
    // Close maps to Exit, a different action from the CheckAction.Close that other features
    // produce.
    override val state: Any? get() = when (this@toSettingsModel) {
        SettingsFeature.Item1 -> CheckAction.Home
        SettingsFeature.Item2 -> CheckAction.Search
        SettingsFeature.Item3 -> CheckAction.BackClicked
        SettingsFeature.Item4 -> CheckAction.Exit
        SettingsFeature.Item5 -> CheckAction.ShareClicked
        SettingsFeature.Item6 -> CheckAction.Expand
        SettingsFeature.Item7 -> CheckAction.HelpClicked
        SettingsFeature.Item8 -> CheckAction.Previous
        else -> null
    }
}

/** Adapts a feature output to a check action. */
internal fun StatementFeature.TertiaryChildRecord.toStatementModel(): StateSource = object : StateSource {
    // The page value is passed on as the position unchanged. For example, page 2 becomes position
    // 2.
    override val state: Any? get() = when (val output = this@toStatementModel) {
        is StatementFeature.TertiaryChildRecord.Item -> CheckAction.PageSelected(page = output.page)
        is StatementFeature.TertiaryChildRecord.Empty -> CheckAction.NavigateUp
    }
}

/** Adapts a feature output to a check action. */
internal fun SupportFeature.CheckoutIntent.toSupportModel(): StateSource = object : StateSource {
    // SelectIntent builds the same CardCheck as the deposit flow but tags it RatingSource.POPUP.
    // It passes the selected index as the rating.
    override val state: Any? get() = when (val output = this@toSupportModel) {
        is SupportFeature.CheckoutIntent.DismissIntent -> CheckAction.Hide
        is SupportFeature.CheckoutIntent.RetryIntent -> CheckAction.CloseClicked
        is SupportFeature.CheckoutIntent.SelectIntent -> CheckAction.CardCheck(checkId = output.checkId, cardNumber = output.cardNumber, ratingSource = RatingSource.POPUP, rating = output.index)
    }
}

/** Adapts a feature output to a check action. */
internal fun HistoryFeature.Item.toHistoryModel(): StateSource = object : StateSource {
    // For MarketLink, the output's type becomes marketName and its description becomes
    // marketAddress. BannerItem keeps its index as position. HeaderItem becomes a Promotion with
    // no position.
    override val state: Any? get() = when (val output = this@toHistoryModel) {
        is HistoryFeature.Item.MarketLink -> CheckAction.MarketLink(marketName = output.marketName, url = output.url)
        is HistoryFeature.Item.BannerItem -> CheckAction.Banner(position = output.index, title = output.title, subtitle = output.subtitle, description = output.description, backgroundColor = output.backgroundColor, textColor = output.textColor, imageUrl = output.imageUrl)
        is HistoryFeature.Item.HeaderItem -> CheckAction.Promotion(title = output.title, subtitle = output.subtitle, description = output.description, backgroundColor = output.backgroundColor, textColor = output.textColor, imageUrl = output.imageUrl)
    }
}

/** Adapts a feature output to a check action. */
internal fun ProfileFeature.NavigationConfig.toProfileModel(): StateSource = object : StateSource {
    // Each config variant maps to a generic action. Only TypedConfig carries data: its
    // accountType.
    override val state: Any? get() = when (val output = this@toProfileModel) {
        is ProfileFeature.NavigationConfig.ListConfig -> CheckAction.CloseClicked
        is ProfileFeature.NavigationConfig.DetailsConfig -> CheckAction.Skip
        is ProfileFeature.NavigationConfig.SettingsConfig -> CheckAction.CancelClicked
        is ProfileFeature.NavigationConfig.ProfileConfig -> CheckAction.Proceed
        is ProfileFeature.NavigationConfig.SearchConfig -> CheckAction.Reload
        is ProfileFeature.NavigationConfig.TypedConfig -> CheckAction.TypeSelected(type = output.type)
        is ProfileFeature.NavigationConfig.HomeConfig -> CheckAction.Main
        is ProfileFeature.NavigationConfig.ErrorConfig -> CheckAction.Open
    }
}

/** Adapts a feature output to a check action. */
internal fun SecurityFeature.State.toSecurityModel(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toSecurityModel) {
        is SecurityFeature.State.Loading -> CheckAction.CloseClicked
    }
}

/** Adapts a feature output to a check action. */
internal fun LimitFeature.PhoneFlowEvent.toLimitModel(): StateSource = object : StateSource {
    // TagEntered passes its tag through as TagSelected.
    override val state: Any? get() = when (val output = this@toLimitModel) {
        is LimitFeature.PhoneFlowEvent.Dismissed -> CheckAction.Dismissed
        is LimitFeature.PhoneFlowEvent.PhoneNumberEntered -> CheckAction.PhoneNumberEntered(phoneNumber = output.phoneNumber)
        is LimitFeature.PhoneFlowEvent.TagEntered -> CheckAction.TagSelected(tag = output.tag)
    }
}
