/*
 * Intents are either plain objects, which ask for something without data, or classes that carry a
 * card, a loyalty item, a card type, a balance item or a string. Since the executor drops intents
 * it does not handle, a new intent added here has no effect until the executor handles it.
 */
package app.balance

import app.data.model.CardType
import app.model7.BrariRaItem
import app.model7.CardItem
import app.model7.NorviTecItem

/**
 * What the QR main's store is asked to do: by its executor ([CardsStore]), by the presenter's
 * buttons and by the routers' back presses. Intents the executor does not handle do nothing.
 */
sealed interface StoresIntent {
    object LoadBankCards : StoresIntent
    /**
     * value is nullable, so this intent can be sent when no card is chosen.
     */
    class StartPayment(val value: CardItem?) : StoresIntent
    object Dismiss : StoresIntent
    object Close : StoresIntent
    object SelectPaymentMethod : StoresIntent
    /**
     * Like StartPayment, this can carry null when no loyalty card is chosen.
     */
    class NorviTecChosen(val value: NorviTecItem?) : StoresIntent
    object Cancel : StoresIntent
    object Stop : StoresIntent
    object Retry : StoresIntent
    object AddNorviTec : StoresIntent
    object OpenSettings : StoresIntent
    class DeleteCard(val value: String) : StoresIntent
    object Load : StoresIntent
    object StartLoyal : StoresIntent
    object ResetSelection : StoresIntent
    class Select(val value: CardType) : StoresIntent
    object LoadLoyalCards : StoresIntent
    object LoadSelriRen : StoresIntent
    object ClearSelection : StoresIntent
    object Reset : StoresIntent
    class ChooseLoyal(val value: String) : StoresIntent
    class ChooseCard(val value: BrariRaItem) : StoresIntent
    object ToggleBalance : StoresIntent
    object NorviTecAdded : StoresIntent
    object Refresh : StoresIntent
    object Started : StoresIntent
    object SearchClicked : StoresIntent
    object CancelClicked : StoresIntent
    object DoneClicked : StoresIntent
    object SettingsClicked : StoresIntent
    object HelpClicked : StoresIntent
    object LogoutClicked : StoresIntent
    object RefreshClicked : StoresIntent
}
