/*
 * Pairs a verification code with a phone number and serializes them with an explicit
 * kotlinx.serialization serializer. serialize opens a structure and lets writeSelf write the two
 * strings under indices 0 and 1. deserialize reads them either sequentially or by index and uses a
 * two-bit mask to insist both were present. The wire names ver_code and phone come from the
 * descriptor, which must stay in step with the @SerialName annotations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.bankcard2

import state.StateHolder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both properties are required; neither has a default, so decoding fails if either wire key is
 * absent.
 */
class AddBankTelroLioConfirmRequest(
    // otp code
    @SerialName("ver_code")
    val otpCode: String,
    @SerialName("phone")
    val phoneNumber: String,
) : StateHolder {

    companion object {

        /**
         * Returns the RequestSerializer object that encodes and decodes this request.
         */
        fun serializer(): KSerializer<AddBankTelroLioConfirmRequest> = RequestSerializer

        /**
         * Writes otpCode at index 0 and phoneNumber at index 1; both are always written, since
         * neither is optional.
         */
        @JvmStatic
        fun writeSelf(
            self: AddBankTelroLioConfirmRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            output.encodeStringElement(
                serialDesc,
                0,
                self.otpCode
            )
            output.encodeStringElement(
                serialDesc,
                1,
                self.phoneNumber
            )
        }
    }

    internal object RequestSerializer :
        GeneratedSerializer<AddBankTelroLioConfirmRequest> {

        /**
         * Index 0 is named ver_code and index 1 phone, both marked non-optional.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "uz.korzinka.go.data.network.rest.korzinka.model.card.bank.humoUz.add.AddBankTelroLioConfirmRequest",
                this,
                2
            ).apply {
                addElement("ver_code", false)
                addElement("phone", false)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                String.serializer(),
            )
        }

        override fun deserialize(decoder: Decoder): AddBankTelroLioConfirmRequest {
            val serialDesc = descriptor
            val compositeDecoder = decoder.beginStructure(serialDesc)
            var seen = 0
            var otpCode: String? = null
            var phoneNumber: String? = null
            // Sequential formats deliver both strings in order, so seen becomes 0b11 directly.
            if (compositeDecoder.decodeSequentially()) {
                otpCode = compositeDecoder.decodeStringElement(
                    serialDesc,
                    0
                )
                phoneNumber = compositeDecoder.decodeStringElement(
                    serialDesc,
                    1
                )
                seen = 0b11
            } else {
                // Keys may arrive in either order. A repeated key replaces the earlier string, and
                // an index outside 0 and 1 raises UnknownFieldException.
                loop@ while (true) {
                    when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            otpCode = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b1
                        }
                        1 -> {
                            phoneNumber = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc)
            // both elements are required
            if ((seen and 0b11) != 0b11) {
                // Example: input with only ver_code leaves seen at 0b01. Masked by 0b11 that is
                // not 0b11, so phone is reported as missing.
                throwMissingFieldException(seen, 0b11, serialDesc)
            }
            // Reached only when both bits are set, so both non-null assertions hold.
            return AddBankTelroLioConfirmRequest(
                otpCode = otpCode!!,
                phoneNumber = phoneNumber!!,
            )
        }

        /**
         * Delegates field writing to writeSelf between beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: AddBankTelroLioConfirmRequest) {
            val serialDesc = descriptor
            val compositeEncoder = encoder.beginStructure(serialDesc)
            AddBankTelroLioConfirmRequest.writeSelf(
                value,
                compositeEncoder,
                serialDesc
            )
            compositeEncoder.endStructure(serialDesc)
        }
    }
}
