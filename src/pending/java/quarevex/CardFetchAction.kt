/*
 * When invoked, it sends a CardRequest built from requestId through the shared client's fetchCard.
 */
package quarevex

import card.CardRequest

internal class CardFetchAction(
    private val dependencies: SelriRenDependencies,
    private val requestId: String
) {
    suspend operator fun invoke() = dependencies.selriRenRestClient.fetchCard(CardRequest(requestId))
}
