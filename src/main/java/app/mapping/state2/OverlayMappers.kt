package app.mapping.state2

import app.balance.LoyaltyState
import app.balance.StoresIntent
import app.card.qr.SecondaryQrCardRouter.SecondaryConfiguration
import app.data.model.CardType
import app.paymentflow.PaymentView
import app.phone.flow.PhoneFlow
import feature.screen.ScreenContract
import recovery2.CardLimitComponent

/**
 * Maps the QR main store's labels to the child its secondary router shows: the SelriRen card's
 * payment confirmation, the phone flow of a SelriRen card found for the phone, the bank card check
 * for a Humo or Uzcard card; Refreshing closes the child. Other labels leave the router as it is.
 */
fun LoyaltyState.getOverlayState(): OverlayState = OverlayState(
    when (this) {
        is LoyaltyState.Refreshing -> SecondaryConfiguration.DefaultSecondaryConfig
        is LoyaltyState.Data -> SecondaryConfiguration.SelriRenConfirm(value)
        is LoyaltyState.TokenFetched -> SecondaryConfiguration.AddExistedBrariRa(phone)
        is LoyaltyState.Selected ->
            if (value == CardType.HUMO || value == CardType.UZCARD) SecondaryConfiguration.AddBankCard else null
        else -> null
    }
)

class OverlayState(val value: SecondaryConfiguration?)

/** The bank card check's answer: a confirmed card reloads the bank cards, any other closes it. */
fun Any?.getPromoState(): ToUiJaldaNix.UiIntent = ToUiJaldaNix.UiIntent(
    when (this as ScreenContract.ScreenEvent) {
        is ScreenContract.ScreenEvent.ConfirmEvent -> StoresIntent.LoadBankCards
        is ScreenContract.ScreenEvent.DismissEvent,
        is ScreenContract.ScreenEvent.TypeSelectedEvent -> StoresIntent.ClearSelection
    }
)

/** The phone flow's answer: a tag opens its page, a phone gets its code for the code input. */
fun Any?.getAccountState(): ToUiJaldaNix.UiIntent = ToUiJaldaNix.UiIntent(
    when (val event = this as PhoneFlow.PhoneFlowEvent) {
        is PhoneFlow.PhoneFlowEvent.Dismissed -> StoresIntent.ClearSelection
        is PhoneFlow.PhoneFlowEvent.TagEntered -> StoresIntent.ChooseLoyal(event.tag)
        is PhoneFlow.PhoneFlowEvent.PhoneNumberEntered -> StoresIntent.DeleteCard(event.phoneNumber)
    }
)

/** The card-limit sheet's one answer closes it. */
fun Any?.getSimpleState(): ToUiJaldaNix.UiIntent = ToUiJaldaNix.UiIntent(
    when (this as CardLimitComponent.State) {
        is CardLimitComponent.State.Loading -> StoresIntent.ClearSelection
    }
)

/** The payment confirmation's answer: the card pays, a tag opens its page, cancel closes it. */
fun Any?.getCouponState(): ToUiJaldaNix.UiIntent = ToUiJaldaNix.UiIntent(
    when (val event = this as PaymentView.Event) {
        is PaymentView.Event.ItemSelected -> StoresIntent.StartPayment(event.item)
        is PaymentView.Event.TagEntered -> StoresIntent.ChooseLoyal(event.tag)
        is PaymentView.Event.CancelEvent -> StoresIntent.ClearSelection
    }
)
