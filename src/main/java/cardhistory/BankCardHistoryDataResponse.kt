/*
 * Holds one card history entry decoded from a network response with kotlinx.serialization; JSON
 * keys match the property names because none is renamed.
 */
package cardhistory

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.NetworkResponse
import java.math.BigDecimal

/**
 * kotlinx.serialization has no built-in BigDecimal serializer, so decoding amount needs a
 * contextual one registered in the Json instance's serializers module.
 */
@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.card.history.BankCardHistoryDataResponse")
class BankCardHistoryDataResponse(
    @Contextual val amount: BigDecimal,
    val credit: Boolean,
    private val maskedPan: String,
    private val merchant: String,
    val merchantName: String,
    private val reversal: Boolean,
    private val terminal: String,
    val time: Long,
    private val transactionNumber: Long
) : NetworkResponse
