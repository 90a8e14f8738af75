/*
 * User actions fed to the card creation executor; only the two phone intents carry data, the
 * entered number.
 */
package card.create

internal sealed interface CardCreateIntent {
    object Load : CardCreateIntent
    object Retry : CardCreateIntent
    object Close : CardCreateIntent
    class PhoneEntered(val phoneNumber: String): CardCreateIntent
    class PhoneChanged(val phoneNumber: String): CardCreateIntent
    object Back : CardCreateIntent
}
