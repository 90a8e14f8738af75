/*
 * Encodes VoucherType as an integer code under a primitive INT descriptor and decodes it back,
 * mapping any code other than the two known ones to UNKNOWN.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import voucher.VoucherType

internal object VoucherTypeSerializer : KSerializer<VoucherType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VoucherType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: VoucherType) {
        val position = when (value) {
            VoucherType.SUM -> 0
            VoucherType.PERCENT -> 1
            // UNKNOWN is written as Int.MIN_VALUE; since every code other than 0 and 1 decodes to
            // UNKNOWN, it survives a round trip.
            VoucherType.UNKNOWN -> Int.MIN_VALUE
        }
        encoder.encodeInt(position)
    }

    /**
     * Decoding never throws on an unexpected integer; for example 2 or -1 both yield UNKNOWN.
     */
    override fun deserialize(decoder: Decoder): VoucherType = when (decoder.decodeInt()) {
        0 -> VoucherType.SUM
        1 -> VoucherType.PERCENT
        else -> VoucherType.UNKNOWN
    }
}
