/*
 * Maps an extra's kind to and from a bare JSON string, with no list of allowed values.
 */
package app.serializers

import app.extras.ExtraType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An extra's kind, as the plain text the server sends. */
internal object ExtraTypeSerializer : KSerializer<ExtraType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ExtraType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ExtraType) = encoder.encodeString(value.value)

    /**
     * Any text is accepted and wrapped as it is; serialize writes the wrapped value back out.
     */
    override fun deserialize(decoder: Decoder): ExtraType = ExtraType(decoder.decodeString())
}
