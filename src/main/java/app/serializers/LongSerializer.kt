/*
 * Decodes a Long from JSON whether it comes as a number or as text, and falls back to a plain long
 * in other formats.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** A whole number that the server sends either as a JSON number or as text ("42"). */
internal object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LenientLong", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)

    override fun deserialize(decoder: Decoder): Long =
        if (decoder is JsonDecoder) {
            val primitive = decoder.decodeJsonElement().jsonPrimitive
            // When longOrNull can't read the content, it is trimmed and parsed again: " 42 " gives
            // 42, while "4.2", "abc" or a JSON null (content "null") throw NumberFormatException.
            primitive.longOrNull ?: primitive.content.trim().toLong()
        } else {
            // Formats that are not JSON carry a real long, so no text fallback is needed.
            decoder.decodeLong()
        }
}
