/*
 * Intents accepted by the view model; GetPrize carries the card to claim with.
 */
package app.midara

interface PrizeIntent {

    object StartIntent : PrizeIntent

    object RetryIntent : PrizeIntent

    data class GetPrize(val cardId: String) : PrizeIntent
}
