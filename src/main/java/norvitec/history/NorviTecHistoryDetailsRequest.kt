/*
 * A serializable request holding a token and a transaction id, with the id written under
 * transaction_id and a fixed serial name used instead of the class name.
 */
package norvitec.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.history.loyal.NorviTecHistoryDetailsRequest")
class NorviTecHistoryDetailsRequest(
    val token: String,
    @SerialName("transaction_id")
    val transactionId: String,
) : StateHolder
