/*
 * Holds a response made of six required strings and a hand-written kotlinx.serialization
 * serializer for it. The companion's serializer() returns the Serializer object. Its descriptor
 * lists the six serial names in constructor order, and that order gives each field the index 0 to
 * 5 that childSerializers, serialize and deserialize all share. serialize writes the fields by
 * index inside one structure. deserialize reads them either in sequence or by index, records which
 * ones arrived in a bit mask, and fails unless all six were seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package lottery2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

class LanreNoPrizeResponse(
    @SerialName("voucher_code")
    val voucherCode: String,
    @SerialName("voucher_name")
    val voucherName: String,
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String,
    @SerialName("image")
    val image: String,
    @SerialName("sharing_image")
    val sharingImage:String,
) {
    companion object {
        /**
         * Returns the singleton Serializer, so every lookup shares one descriptor instance.
         */
        fun serializer(): KSerializer<LanreNoPrizeResponse> = Serializer
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<LanreNoPrizeResponse> {
        /**
         * The descriptor is sized for six elements, so elementsCount must match the addElement
         * calls below. Element order here fixes the indices used in serialize and deserialize.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                serialName = "uz.korzinka.go.data.network.rest.korzinka.model.promotion.lottery.LanreNoPrizeResponse",
                generatedSerializer = this,
                elementsCount = 6
            ).apply {
                // The false argument marks the element as not optional, so its absence counts as
                // missing.
                addElement("voucher_code", false)
                addElement("voucher_name", false)
                addElement("title", false)
                addElement("subtitle", false)
                addElement("image", false)
                addElement("sharing_image",false)
            }

        /**
         * Supplies one String serializer per element, in the same index order as the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer()
            )
        }

        override fun serialize(encoder: Encoder, value: LanreNoPrizeResponse) {
            val descriptor = descriptor
            // All six elements are always written because none of them has a default that could be
            // skipped.
            val composite = encoder.beginStructure(descriptor)
            with(composite) {
                encodeStringElement(descriptor, 0, value.voucherCode)
                encodeStringElement(descriptor, 1, value.voucherName)
                encodeStringElement(descriptor, 2, value.title)
                encodeStringElement(descriptor, 3, value.subtitle)
                encodeStringElement(descriptor, 4, value.image)
                encodeStringElement(descriptor, 5, value.sharingImage)
            }
            // The structure is closed only after the last element, index 5, has been written.
            composite.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): LanreNoPrizeResponse {
            // Bit i is set once element i is read, using the values 1, 2, 4, 8, 16 and 32 for
            // indices 0 to 5. All six together make 63.
            var bitField: Int
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            var voucherCode: String?
            var voucherName: String?
            var title: String?
            var subtitle: String?
            var image: String?
            var sharingImage:String?
            if (beginStructure.decodeSequentially()) {
                voucherCode = beginStructure.decodeStringElement(descriptor, 0)
                voucherName = beginStructure.decodeStringElement(descriptor, 1)
                title = beginStructure.decodeStringElement(descriptor, 2)
                subtitle = beginStructure.decodeStringElement(descriptor, 3)
                image = beginStructure.decodeStringElement(descriptor, 4)
                sharingImage = beginStructure.decodeStringElement(descriptor, 5)
                bitField = 63
            } else {
                // On the indexed path every field starts as null and the mask starts at 0, so any
                // field that never arrives is still unset when the check runs.
                voucherCode = null
                voucherName = null
                title = null
                subtitle = null
                image = null
                sharingImage = null
                bitField = 0
                var shouldContinue = true
                while (shouldContinue) {
                    // Elements may arrive in any order. -1 ends the loop, and any index outside 0
                    // to 5 throws UnknownFieldException. If an index repeats, the later value
                    // overwrites the earlier one and the bit stays set.
                    when (val index = beginStructure.decodeElementIndex(descriptor)) {
                        -1 -> shouldContinue = false
                        0 -> {
                            voucherCode = beginStructure.decodeStringElement(descriptor, 0)
                            bitField = bitField or 1
                        }
                        1 -> {
                            voucherName = beginStructure.decodeStringElement(descriptor, 1)
                            bitField = bitField or 2
                        }
                        2 -> {
                            title = beginStructure.decodeStringElement(descriptor, 2)
                            bitField = bitField or 4
                        }
                        3 -> {
                            subtitle = beginStructure.decodeStringElement(descriptor, 3)
                            bitField = bitField or 8
                        }
                        4 -> {
                            image = beginStructure.decodeStringElement(descriptor, 4)
                            bitField = bitField or 16
                        }
                        5 -> {
                            sharingImage = beginStructure.decodeStringElement(descriptor, 5)
                            bitField = bitField or 32
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before validation, so a missing field is reported only after
            // the input has been consumed.
            beginStructure.endStructure(descriptor)
            // All six fields are required
            if (63 != (bitField and 63)) {
                // For example, if title (4) and image (16) never arrived, the mask is 63 minus 20,
                // which is 43. Because 43 is not 63, the call compares 43 with 63 against the
                // descriptor to name the missing elements.
                throwMissingFieldException(bitField, 63, descriptor)
            }
            // Execution reaches this line only when all six bits are set, so every variable was
            // assigned and none of the non-null assertions can fail.
            return LanreNoPrizeResponse(
                voucherCode = voucherCode!!,
                voucherName = voucherName!!,
                title = title!!,
                subtitle = subtitle!!,
                image = image!!,
                sharingImage = sharingImage!!
            )
        }
    }

}
