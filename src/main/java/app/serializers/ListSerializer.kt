package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A list of whatever elements, for @Contextual lists: a JSON array gives its primitives as text
 * (other elements as they are); anything that is not an array (null, an empty object) gives an
 * empty list.
 */
internal object ListSerializer : KSerializer<List<*>> {
    override val descriptor: SerialDescriptor = listSerialDescriptor<JsonElement>()

    override fun serialize(encoder: Encoder, value: List<*>) {
        val array = JsonArray(
            value.map {
                when (it) {
                    null -> JsonNull
                    is JsonElement -> it
                    is Number -> JsonPrimitive(it)
                    is Boolean -> JsonPrimitive(it)
                    else -> JsonPrimitive(it.toString())
                }
            },
        )
        (encoder as JsonEncoder).encodeJsonElement(array)
    }

    override fun deserialize(decoder: Decoder): List<*> {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        if (element !is JsonArray) return emptyList<Any?>()
        return element.map { if (it is JsonPrimitive) it.contentOrNull else it }
    }
}
