/*
 * Converts BrariRaState to and from a single string code for kotlinx.serialization, using a
 * primitive string descriptor so it is written as a plain value rather than an object.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import selriren.BrariRaState

internal object BrariRaStateSerializer : KSerializer<BrariRaState> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BrariRaState", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: BrariRaState) {
        val code = when (value) {
            BrariRaState.ACTIVE -> "ok"
            BrariRaState.BLOCKED -> "blacklisted"
            BrariRaState.LOGIN_REQUIRE -> "login_required"
            // UNKNOWN gets no code of its own; whatever it writes decodes back to UNKNOWN through
            // the fallback in deserialize.
            BrariRaState.UNKNOWN -> ""
        }
        encoder.encodeString(code)
    }

    /**
     * Matching is exact and case-sensitive, and any unmatched string yields UNKNOWN instead of
     * throwing, so decoding never fails on an unexpected code.
     */
    override fun deserialize(decoder: Decoder): BrariRaState =
        when (decoder.decodeString()) {
            "ok" -> BrariRaState.ACTIVE
            "blacklisted" -> BrariRaState.BLOCKED
            "login_required" -> BrariRaState.LOGIN_REQUIRE
            else -> BrariRaState.UNKNOWN
        }
}
