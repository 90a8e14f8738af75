package app.ui.mapping

import address.AddressFeature
import app.card.CardType
import app.checkin.CheckAction
import rating.RatingSource
import app.home.ChangeCardNumberCommand
import app.home.Checkout
import app.home.ClearCardNumberCommand
import app.home.EditCardNumberCommand
import app.home.SubmitCardNumberCommand
import state.StateSource
import auth.AuthFeature
import cardstate.CardStateFeature
import deposit.DepositFeature
import help.HelpFeature
import history.HistoryFeature
import identity.IdentityFeature
import limit.LimitFeature
import loan.LoanFeature
import notification.NotificationFeature
import offer.OfferFeature
import payment.PaymentFeature
import profile.ProfileFeature
import security.SecurityFeature
import settings.SettingsFeature
import statement.StatementFeature
import support.SupportFeature
import user.UserFeature
import wallet.WalletFeature

/**
 * State mappers convert feature outputs to check actions.
 */

/** Adapts a feature output to a check action. */
internal fun PaymentFeature.Output.toPaymentModel(): StateSource = object : StateSource {
    // The mapping runs on every resolve() call, not when the adapter is built, so each call reads
    // the captured output anew. This when has no else branch, so adding an output subtype without
    // a branch here stops compilation. Card-number payloads are passed through unchanged.
    override fun resolve(): Any? = when (val output = this@toPaymentModel) {
        is PaymentFeature.Output.BackOutput -> CheckAction.GoBack
        is PaymentFeature.Output.OpenCardScanOutput -> CheckAction.CardNumberFilled(cardNumber = output.cardNumber)
        is PaymentFeature.Output.RetryOutput -> CheckAction.Retry
        is PaymentFeature.Output.ValidateCardNumberOutput -> CheckAction.CardNumberRevealed(cardNumber = output.cardNumber)
        is PaymentFeature.Output.ConfirmCardNumberOutput -> CheckAction.CardNumberMasked(cardNumber = output.cardNumber)
        is PaymentFeature.Output.PhoneNumberConfirmedOutput -> CheckAction.PhoneNumberSubmitted(phoneNumber = output.phoneNumber)
        is PaymentFeature.Output.PhoneNumberRejectedOutput -> CheckAction.PhoneNumberEntered(phoneNumber = output.phoneNumber)
        is PaymentFeature.Output.PhoneNumberSentOutput -> CheckAction.PhoneNumberEdited(phoneNumber = output.phoneNumber)
        is PaymentFeature.Output.CompletedOutput -> CheckAction.Completed
        is PaymentFeature.Output.ShowCardNumberOutput -> CheckAction.CardNumberCleared(cardNumber = output.cardNumber)
        is PaymentFeature.Output.BaseOutput -> CheckAction.StartOver
        is PaymentFeature.Output.SetLoadingOutput -> CheckAction.FlagChanged(enabled = output.enabled)
        is PaymentFeature.Output.DismissOutput -> CheckAction.Dismiss
        is PaymentFeature.Output.CancelledOutput -> CheckAction.Cancelled
        is PaymentFeature.Output.FinishOutput -> CheckAction.Finish
    }
}

/** Adapts a feature output to a check action. */
internal fun AddressFeature.Output.toAddressModel(): StateSource = object : StateSource {
    // A single-branch when still has to be exhaustive, so a new AddressFeature output must get a
    // branch here. IdleState maps to the same Close action that several other features produce.
    override fun resolve(): Any? = when (this@toAddressModel) {
        is AddressFeature.Output.IdleState -> CheckAction.Close
    }
}

/** Adapts a feature output to a check action. */
internal fun CardStateFeature.Output.toCardModel(): StateSource = object : StateSource {
    override fun resolve(): Any? = when (this@toCardModel) {
        is CardStateFeature.Output.LoadingState -> CheckAction.Close
        // This branch has no "is", so FailedState is matched by equality with that instance, not
        // by type.
        CardStateFeature.Output.FailedState -> CheckAction.Failure
    }
}

/** Adapts a feature output to a check action, or to null where none applies. */
internal fun IdentityFeature.Output.toIdentityModel(): StateSource = object : StateSource {
    // Every output other than Confirmed resolves to null, so callers of resolve() must handle a
    // null result here.
    override fun resolve(): Any? =
        if (this@toIdentityModel is IdentityFeature.Output.Confirmed) CheckAction.IdentityConfirmed else null
}

/** Adapts a feature output to a check action. */
internal fun LoanFeature.Output.toLoanModel(): StateSource = object : StateSource {
    // The dismiss output maps to Done, while the back output maps to Close.
    override fun resolve(): Any? = when (this@toLoanModel) {
        is LoanFeature.Output.DismissAction -> CheckAction.Done
        is LoanFeature.Output.BackAction -> CheckAction.Close
    }
}

/** Adapts a feature output to a check action. */
internal fun NotificationFeature.Output.toNotificationModel(): StateSource = object : StateSource {
    override fun resolve(): Any? = when (this@toNotificationModel) {
        is NotificationFeature.Output.Closed -> CheckAction.NotificationClosed
    }
}

/** Adapts a feature output to a check action. */
internal fun OfferFeature.Output.toOfferModel(): StateSource = object : StateSource {
    // Back maps to Offers, not to a generic back or close action.
    override fun resolve(): Any? = when (this@toOfferModel) {
        is OfferFeature.Output.Back -> CheckAction.Offers
    }
}

/** Adapts a feature output to a check action. */
internal fun UserFeature.Output.toUserModel(): StateSource = object : StateSource {
    override fun resolve(): Any? = when (this@toUserModel) {
        is UserFeature.Output.Submitted -> CheckAction.Submit
        is UserFeature.Output.Skipped -> CheckAction.Skip
        is UserFeature.Output.Cancelled -> CheckAction.Cancel
        is UserFeature.Output.Opened -> CheckAction.Open
    }
}

/** Adapts a feature output to a check action. */
internal fun WalletFeature.Output.toWalletModel(): StateSource = object : StateSource {
    // TypeSelectedEvent always maps to CardType.BANK, whatever the event holds.
    override fun resolve(): Any? = when (this@toWalletModel) {
        is WalletFeature.Output.DismissEvent -> CheckAction.Cancel
        is WalletFeature.Output.ConfirmEvent -> CheckAction.Proceed
        is WalletFeature.Output.TypeSelectedEvent -> CheckAction.TypeSelected(type = CardType.BANK)
    }
}

/** Adapts a feature output to a check action. */
internal fun AuthFeature.Output.toAuthModel(): StateSource = object : StateSource {
    override fun resolve(): Any? = when (this@toAuthModel) {
        is AuthFeature.Output.Loaded -> CheckAction.Close
    }
}

/** Adapts a checkout command to a check action. */
internal fun Checkout.Command.toTransferModel(): StateSource = object : StateSource {
    // The top-level card-number commands must be subtypes of Checkout.Command, or this when
    // without else would not compile. EditCardNumberCommand and ChangeCardNumberCommand both yield
    // CardNumberEdited. BackCommand builds QuantityChanged from its default arguments.
    // SelectIndexCommand's index becomes the position as is.
    override fun resolve(): Any? = when (val output = this@toTransferModel) {
        is Checkout.Command.EmptyCommand -> CheckAction.Dismiss
        is SubmitCardNumberCommand -> CheckAction.CardEntry.CardNumberSubmitted(cardNumber = output.cardNumber)
        is EditCardNumberCommand -> CheckAction.CardEntry.CardNumberEdited(cardNumber = output.cardNumber)
        is Checkout.Command.CancelCardRequestCommand -> CheckAction.CardRequest.CardRequestCancelled(cardNumber = output.cardNumber)
        is Checkout.Command.SubmitCardRequestCommand -> CheckAction.CardRequest.CardRequestSubmitted(cardNumber = output.cardNumber)
        is Checkout.Command.BackCommand -> CheckAction.QuantityChanged()
        is Checkout.Command.SelectIndexCommand -> CheckAction.Selection.PositionChanged(position = output.index)
        is Checkout.Command.CloseCommand -> CheckAction.Reload
        is Checkout.Command.ConfirmCommand -> CheckAction.Done
        is Checkout.Command.RefreshCommand -> CheckAction.Refresh
        is ChangeCardNumberCommand -> CheckAction.CardEntry.CardNumberEdited(cardNumber = output.cardNumber)
        is ClearCardNumberCommand -> CheckAction.PhoneNumberCleared(phoneNumber = output.cardNumber)
    }
}

/** Adapts a feature output to a check action. */
internal fun DepositFeature.Output.toDepositModel(): StateSource = object : StateSource {
    // SubmitCard tags its check with RatingSource.MAIN and leaves the rating to CardCheck's
    // default. SubmitCardWithMarket instead yields TimedCardCheck carrying the timestamp and
    // market address. Retry maps to Reload, and Dismiss maps to Home.
    override fun resolve(): Any? = when (val output = this@toDepositModel) {
        is DepositFeature.Output.Retry -> CheckAction.Reload
        is DepositFeature.Output.SelectIndex -> CheckAction.QuantityChanged(quantity = output.index)
        is DepositFeature.Output.Confirm -> CheckAction.Accept
        is DepositFeature.Output.Dismiss -> CheckAction.Home
        is DepositFeature.Output.Refresh -> CheckAction.Update
        is DepositFeature.Output.SubmitCard -> CheckAction.CardCheck(checkId = output.checkId, cardNumber = output.cardNumber, source = RatingSource.MAIN)
        is DepositFeature.Output.SubmitCardWithMarket -> CheckAction.TimedCardCheck(checkId = output.checkId, cardNumber = output.cardNumber, timestamp = output.timestamp, marketAddress = output.marketAddress)
        is DepositFeature.Output.OpenDeepLink -> CheckAction.UrlOpened(url = output.deepLink)
    }
}

/** Adapts a feature output to a check action. */
internal fun HelpFeature.Output.toHelpModel(): StateSource = object : StateSource {
    override fun resolve(): Any? = when (this@toHelpModel) {
        is HelpFeature.Output.Selected -> CheckAction.Select
    }
}

/** Adapts a feature output to a check action. */
internal fun SettingsFeature.Output.toSettingsModel(): StateSource = object : StateSource {
    // Close maps to Exit, a different action from the CheckAction.Close that other features
    // produce.
    override fun resolve(): Any? = when (this@toSettingsModel) {
        is SettingsFeature.Output.Home -> CheckAction.Home
        is SettingsFeature.Output.Search -> CheckAction.Search
        is SettingsFeature.Output.Back -> CheckAction.Back
        is SettingsFeature.Output.Close -> CheckAction.Exit
        is SettingsFeature.Output.Share -> CheckAction.Share
        is SettingsFeature.Output.Expand -> CheckAction.Expand
        is SettingsFeature.Output.Help -> CheckAction.Help
        is SettingsFeature.Output.Previous -> CheckAction.Previous
    }
}

/** Adapts a feature output to a check action. */
internal fun StatementFeature.Output.toStatementModel(): StateSource = object : StateSource {
    // The page value is passed on as the position unchanged. For example, page 2 becomes position
    // 2.
    override fun resolve(): Any? = when (val output = this@toStatementModel) {
        is StatementFeature.Output.Page -> CheckAction.PageSelected(position = output.page)
        is StatementFeature.Output.Back -> CheckAction.NavigateUp
    }
}

/** Adapts a feature output to a check action. */
internal fun SupportFeature.Output.toSupportModel(): StateSource = object : StateSource {
    // SelectIntent builds the same CardCheck as the deposit flow but tags it RatingSource.POPUP.
    // It passes the selected index as the rating.
    override fun resolve(): Any? = when (val output = this@toSupportModel) {
        is SupportFeature.Output.DismissIntent -> CheckAction.Hide
        is SupportFeature.Output.RetryIntent -> CheckAction.Close
        is SupportFeature.Output.SelectIntent -> CheckAction.CardCheck(checkId = output.checkId, cardNumber = output.cardNumber, source = RatingSource.POPUP, rating = output.index)
    }
}

/** Adapts a feature output to a check action. */
internal fun HistoryFeature.Output.toHistoryModel(): StateSource = object : StateSource {
    // For MarketLink, the output's type becomes marketName and its description becomes
    // marketAddress. BannerItem keeps its index as position. HeaderItem becomes a Promotion with
    // no position.
    override fun resolve(): Any? = when (val output = this@toHistoryModel) {
        is HistoryFeature.Output.MarketLink -> CheckAction.MarketLink(marketName = output.type, marketAddress = output.description)
        is HistoryFeature.Output.BannerItem -> CheckAction.Banner(position = output.index, title = output.title, subtitle = output.subtitle, description = output.description, backgroundColor = output.backgroundColor, textColor = output.textColor, imageUrl = output.imageUrl)
        is HistoryFeature.Output.HeaderItem -> CheckAction.Promotion(title = output.title, subtitle = output.subtitle, description = output.description, backgroundColor = output.backgroundColor, textColor = output.textColor, imageUrl = output.imageUrl)
    }
}

/** Adapts a feature output to a check action. */
internal fun ProfileFeature.Output.toProfileModel(): StateSource = object : StateSource {
    // Each config variant maps to a generic action. Only TypedConfig carries data: its
    // accountType.
    override fun resolve(): Any? = when (val output = this@toProfileModel) {
        is ProfileFeature.Output.ListConfig -> CheckAction.Close
        is ProfileFeature.Output.DetailsConfig -> CheckAction.Skip
        is ProfileFeature.Output.SettingsConfig -> CheckAction.Cancel
        is ProfileFeature.Output.ProfileConfig -> CheckAction.Proceed
        is ProfileFeature.Output.SearchConfig -> CheckAction.Reload
        is ProfileFeature.Output.TypedConfig -> CheckAction.TypeSelected(type = output.accountType)
        is ProfileFeature.Output.HomeConfig -> CheckAction.Main
        is ProfileFeature.Output.ErrorConfig -> CheckAction.Open
    }
}

/** Adapts a feature output to a check action. */
internal fun SecurityFeature.Output.toSecurityModel(): StateSource = object : StateSource {
    override fun resolve(): Any? = when (this@toSecurityModel) {
        is SecurityFeature.Output.Open -> CheckAction.Close
    }
}

/** Adapts a feature output to a check action. */
internal fun LimitFeature.Output.toLimitModel(): StateSource = object : StateSource {
    // TagEntered passes its tag through as TagSelected.
    override fun resolve(): Any? = when (val output = this@toLimitModel) {
        is LimitFeature.Output.Dismissed -> CheckAction.Dismissed
        is LimitFeature.Output.PhoneNumberEntered -> CheckAction.PhoneNumberEntered(phoneNumber = output.phoneNumber)
        is LimitFeature.Output.TagEntered -> CheckAction.TagSelected(tag = output.tag)
    }
}
