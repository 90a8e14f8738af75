/*
 * Serializes VoucherDetailsType as its enum name in lowercase and parses it back, so the wire
 * value follows the Kotlin constant names.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import voucherdetails.VoucherDetailsType

internal object VoucherDetailsTypeSerializer : KSerializer<VoucherDetailsType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VoucherDetailsType", PrimitiveKind.STRING)

    /**
     * The name is lowercased on write, so renaming a constant changes the written value.
     */
    override fun serialize(encoder: Encoder, value: VoucherDetailsType) =
        encoder.encodeString(value.name.lowercase())

    /**
     * Reading is case-insensitive through uppercase, but valueOf throws IllegalArgumentException
     * for any string that matches no constant.
     */
    override fun deserialize(decoder: Decoder): VoucherDetailsType =
        VoucherDetailsType.valueOf(decoder.decodeString().uppercase())
}
