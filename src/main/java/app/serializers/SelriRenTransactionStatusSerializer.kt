/*
 * Writes TransactionType as a string code and reads it back, using a primitive string descriptor
 * so the value stays a plain string.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import selriren.TransactionType

internal object SelriRenTransactionStatusSerializer : KSerializer<TransactionType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SelriRenTransactionStatus", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TransactionType) {
        val code = when (value) {
            TransactionType.REFUND -> "Refunded"
            TransactionType.PAID -> "Paid"
        }
        encoder.encodeString(code)
    }

    /**
     * Only the exact string "Refunded" maps to REFUND; "Paid" and every other value, including
     * other casings or an empty string, decode as PAID.
     */
    override fun deserialize(decoder: Decoder): TransactionType =
        if (decoder.decodeString() == "Refunded") TransactionType.REFUND else TransactionType.PAID
}
