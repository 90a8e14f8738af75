/*
 * Object intents carry nothing, while TitleChanged, LinkClicked and MainToggled carry the typed
 * title, the clicked URL and the new main flag.
 */
package dorroza

/** What the bank card settings ask of their store. */
sealed interface LoyaltyIntent {
    object BackClicked : LoyaltyIntent
    object DoneClicked : LoyaltyIntent
    class TitleChanged(val title: String) : LoyaltyIntent
    class LinkClicked(val url: String) : LoyaltyIntent
    object Clear : LoyaltyIntent
    class MainToggled(val isMain: Boolean) : LoyaltyIntent
    object CardNumberRequested : LoyaltyIntent
    object CheckSingleCard : LoyaltyIntent
    object Load : LoyaltyIntent
}
