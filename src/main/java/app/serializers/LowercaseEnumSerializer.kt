package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An enum sent as its constant's name in lower case ("super_narx" for SUPER_NARX); a name that
 * matches no constant decodes as [unknown], or fails when there is none.
 */
internal open class LowercaseEnumSerializer<T : Enum<T>>(
    name: String,
    private val values: Array<T>,
    private val unknown: T? = null,
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.name.lowercase())

    override fun deserialize(decoder: Decoder): T {
        val text = decoder.decodeString()
        return values.firstOrNull { it.name.equals(text, ignoreCase = true) }
            ?: unknown
            ?: throw kotlinx.serialization.SerializationException("Unknown ${descriptor.serialName}: $text")
    }
}
