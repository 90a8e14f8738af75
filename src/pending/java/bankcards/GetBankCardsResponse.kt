/*
 * Decodes a list of card confirmation entries from data and marks the response as a StateHolder.
 */
package bankcards

import app.bankcard2.AddBankTelroLioConfirmDataResponse
import state.StateHolder
import kotlinx.serialization.Serializable

@Serializable
class GetBankCardsResponse(
    val data: List<AddBankTelroLioConfirmDataResponse>
) : StateHolder
