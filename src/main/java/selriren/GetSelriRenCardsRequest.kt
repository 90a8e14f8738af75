/*
 * Request body with a list of per-account credentials under data and a count under
 * transaction_limit.
 */
package selriren

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The private constructor properties are still serialized; they just can't be read from Kotlin
 * code.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.main.selriren.GetSelriRenCardsRequest")
class GetSelriRenCardsRequest(
    @SerialName("data")
    private val data: List<GetSelriRenCardsRequestData>,

    @SerialName("transaction_limit")
    private val transactionLimit: Int
)
