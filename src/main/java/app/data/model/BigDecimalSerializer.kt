/*
 * Serializes BigDecimal as a string primitive, so values keep their exact digits and scale instead
 * of passing through a floating-point number.
 */
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.math.BigDecimal

internal object BigDecimalSerializer : KSerializer<BigDecimal> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal {
        // toBigDecimal throws NumberFormatException on text that is not a valid decimal.
        return decoder.decodeString().toBigDecimal()
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toString may use exponent form, e.g. 1E+3, which toBigDecimal reads back unchanged.
        encoder.encodeString(value.toString())
    }

}
