/*
 * Serializable card history response holding one page of entries, the overall spend and the page
 * count.
 */
package cardhistory

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * BigDecimal has no built-in serializer, so decoding totalSpend needs a contextual serializer
 * registered in the Json module.
 */
@Serializable
data class SelriRenHistoryResponse(
    val data: List<SelriRenHistoryResponseData>,
    val totalSpend: @Contextual BigDecimal,
    val totalPages: Int,
)
