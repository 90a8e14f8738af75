/*
 * Invoking it wraps requestId in a PhoneNumberRequest and calls syncCard on the shared client.
 */
package quarevex

import app.model6.PhoneNumberRequest

internal class CardSyncAction(
    private val dependencies: SelriRenDependencies,
    private val requestId: String
) {
    suspend operator fun invoke() = dependencies.selriRenRestClient.syncCard(PhoneNumberRequest(requestId))
}
