/*
 * Describes one card transaction: shop name, amount, creation time and status.
 */
package selriren

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import selriren.TransactionType

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.main.selriren.GetSelriRenCardsResponseTransactionsData")
class BrariRaTransaction(
    val shopName: String,

    @Contextual
    val transactionAmount: BigDecimal,

    @Contextual
    val createdDate: Long,

    @Contextual
    val status: TransactionType
)
