/*
 * Wraps AddBankTelroLioConfirmDataResponse under a single required data element and serializes it
 * explicitly with kotlinx.serialization. Both writeSelf and deserialize delegate the nested object
 * to AddBankTelroLioConfirmDataResponse.DataResponseSerializer, so that serializer's own
 * required-field checks run inside this one. serialize brackets writeSelf with beginStructure and
 * endStructure, and deserialize reports a missing field when the data key never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.bankcard2

import state.StateHolder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * data has no default, so it is always present after a successful decode.
 */
class AddBankTelroLioConfirmResponse(
    val data: AddBankTelroLioConfirmDataResponse,
) : StateHolder {

    companion object {

        fun serializer(): KSerializer<AddBankTelroLioConfirmResponse> = ResponseSerializer

        @JvmStatic
        fun writeSelf(
            self: AddBankTelroLioConfirmResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The nested object is written through its own serializer, which opens and closes its
            // own inner structure.
            output.encodeSerializableElement(
                serialDesc,
                0,
                AddBankTelroLioConfirmDataResponse.DataResponseSerializer,
                self.data
            )
        }
    }

    internal object ResponseSerializer :
        GeneratedSerializer<AddBankTelroLioConfirmResponse> {

        /**
         * One element, data, at index 0, marked non-optional.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "uz.korzinka.go.data.network.rest.korzinka.model.card.bank.humoUz.add.AddBankTelroLioConfirmResponse",
                this,
                1
            ).apply {
                addElement("data", false)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                AddBankTelroLioConfirmDataResponse.DataResponseSerializer,
            )
        }

        /**
         * Decodes the wrapper, relying on the nested serializer for the inner fields.
         */
        override fun deserialize(decoder: Decoder): AddBankTelroLioConfirmResponse {
            val serialDesc = descriptor
            val compositeDecoder = decoder.beginStructure(serialDesc)
            var seen = 0
            var data: AddBankTelroLioConfirmDataResponse? = null
            // Sequential formats read the nested object once at index 0 and mark it seen.
            if (compositeDecoder.decodeSequentially()) {
                data = compositeDecoder.decodeSerializableElement(
                    serialDesc,
                    0,
                    AddBankTelroLioConfirmDataResponse.DataResponseSerializer,
                    null
                )
                seen = 0b1
            } else {
                // Indexed path: a repeated data key is decoded again with the earlier object
                // passed as the old value; any other index raises UnknownFieldException.
                loop@ while (true) {
                    when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            data = compositeDecoder.decodeSerializableElement(
                                serialDesc,
                                index,
                                AddBankTelroLioConfirmDataResponse.DataResponseSerializer,
                                data
                            )
                            seen = seen or 0b1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc)
            // the data element is required
            if ((seen and 0b1) != 0b1) {
                // Example: an empty object {} ends the loop at DECODE_DONE with seen = 0, so data
                // is reported as missing.
                throwMissingFieldException(seen, 0b1, serialDesc)
            }
            // data was decoded whenever bit 0 is set, so the assertion holds here.
            return AddBankTelroLioConfirmResponse(
                data = data!!,
            )
        }

        /**
         * Same bracket as the other serializers: open, let writeSelf emit data, close.
         */
        override fun serialize(encoder: Encoder, value: AddBankTelroLioConfirmResponse) {
            val serialDesc = descriptor
            val compositeEncoder = encoder.beginStructure(serialDesc)
            AddBankTelroLioConfirmResponse.writeSelf(
                value,
                compositeEncoder,
                serialDesc
            )
            compositeEncoder.endStructure(serialDesc)
        }
    }
}
