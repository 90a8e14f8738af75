/*
 * Reads and writes the login answer as an object whose only field is "data", turning a missing
 * field or an unexpected element into a SerializationException.
 */
package app.serializers

import app.auth4.AuthLoginDataResponse
import app.auth4.AuthPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The login answer's envelope: the payload sits under "data". */
internal object AuthPayloadSerializer : KSerializer<AuthPayload> {

    /**
     * One element at index 0; the index used in serialize and matched in deserialize must stay the
     * same.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AuthPayload") {
        element<AuthLoginDataResponse>("data")
    }

    override fun serialize(encoder: Encoder, value: AuthPayload) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, AuthLoginDataResponse.serializer(), value.data)
        }

    /**
     * Loops over decodeElementIndex until DECODE_DONE; an index other than 0 throws. If "data"
     * appears twice, the last one wins.
     */
    override fun deserialize(decoder: Decoder): AuthPayload = decoder.decodeStructure(descriptor) {
        var data: AuthLoginDataResponse? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> data = decodeSerializableElement(descriptor, 0, AuthLoginDataResponse.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // {"data":{…}} gives AuthPayload(data); {} ends the loop with data still null and throws
        // "data is missing".
        AuthPayload(data ?: throw SerializationException("data is missing"))
    }
}
