package app.mapping.state2

import app.balance.StoresIntent
import app.calrevan.CalreVanEvent
import app.card.qr.RouterScreen.RouterActions
import app.cardentry.ScreenContract
import app.lottery.Lottery
import app.pages.Screen
import lottery.LotteryView
import recovery2.CardLimitComponent

/**
 * Maps the answers of the QR main's primary children, and what the QR screen hands the QR main,
 * to the QR main store's intents.
 */
object ToUiJaldaNix {

    /** The Visa/Mastercard form closes with either of its actions. */
    fun toBannerState(action: Any?): UiIntent = UiIntent(
        when (action as ScreenContract.Action) {
            is ScreenContract.Action.DismissAction -> StoresIntent.LoadBankCards
            else -> StoresIntent.Dismiss
        }
    )

    /** The card-limit sheet's one answer closes it. */
    fun toSimpleState(state: Any?): UiIntent = UiIntent(
        when (state as CardLimitComponent.State) {
            is CardLimitComponent.State.Loading -> StoresIntent.Dismiss
        }
    )

    /** The debit card choice hands on the card type chosen; its other events close it. */
    fun toLoyaltyState(event: Any?): UiIntent = UiIntent(
        when (event) {
            is LotteryView.ViewEvent.Changed -> StoresIntent.Select(event.type)
            else -> StoresIntent.Dismiss
        }
    )

    /** The loyal card offer: Active (add existing card) starts adding a loyal card, Inactive (create card) the card creation. */
    fun toGiftState(status: Any?): UiIntent = UiIntent(
        when (status as Lottery.Status) {
            Lottery.Status.Active -> StoresIntent.AddNorviTec
            Lottery.Status.Inactive -> StoresIntent.ResetSelection
        }
    )

    /** The card list: a chosen card pays, Open adds a SelriRen card, Close closes the list. */
    fun toOfferState(event: Any?): UiIntent = UiIntent(
        when (val screenEvent = event as Screen.Event) {
            is Screen.Event.Selected -> StoresIntent.StartPayment(screenEvent.value)
            is Screen.Event.ItemAction -> StoresIntent.StartPayment(screenEvent.item.item)
            is Screen.Event.Open -> StoresIntent.Load
            is Screen.Event.Close -> StoresIntent.Dismiss
        }
    )

    /** The loyal card list: a chosen (or cleared) card is the one to pay with, add opens adding one. */
    fun toPointsState(event: Any?): UiIntent = UiIntent(
        when (val cardEvent = event as CalreVanEvent) {
            is CalreVanEvent.SelectedCardChanged -> StoresIntent.NorviTecChosen(cardEvent.card)
            is CalreVanEvent.MinimumNotReached -> StoresIntent.AddNorviTec
            is CalreVanEvent.MaximumReached -> StoresIntent.Dismiss
        }
    )

    /**
     * What the QR screen hands its main child ([app.card.qr.QrMainInput]): a started scan loads
     * the bank card to pay with, a stopped one stops, a retry retries, the light toggles the balance.
     */
    fun toCardStatus(action: Any?): CardStatus = CardStatus(
        when (action) {
            is RouterActions.ActionOpen -> StoresIntent.LoadBankCards
            is RouterActions.ActionClose -> StoresIntent.Stop
            is RouterActions.ActionBack -> StoresIntent.Retry
            else -> StoresIntent.ToggleBalance
        }
    )

    class UiIntent(val value: StoresIntent)

    class CardStatus(val intent: StoresIntent)
}
