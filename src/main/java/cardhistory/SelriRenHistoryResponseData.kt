/*
 * Serializable history entry for one card transaction; as a StateHolder, it uses the shop name as
 * its title.
 */
package cardhistory

import selriren.TransactionType
import state.StateHolder
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SelriRenHistoryResponseData(
    val transactionId: String,
    val shopName: String,
    val transactionAmount: @Contextual BigDecimal,
    val status: @Contextual TransactionType,
    val createdDate: @Contextual Long,
): StateHolder {
    fun getTitle(): String = shopName
}
