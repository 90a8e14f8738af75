/*
 * Holds the two values sent to request a lottery attempt for an activity, together with its
 * serializer. activityId is written under the key "id" and codeCard under "code_card", so the
 * property names do not appear in the encoded form. Both elements are required: deserialize tracks
 * each with a bit and throws if either is absent. serialize delegates the field writes to
 * writeSelf between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package promotion.activity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

data class GetActivityLotteryAttemptRequest(
	@SerialName("id") val activityId: Int,
	@SerialName("code_card") val codeCard: String
) {
	companion object {
		fun serializer(): KSerializer<GetActivityLotteryAttemptRequest>
				= GetActivityLotteryAttemptRequest.Serializer
	}

	object Serializer : GeneratedSerializer<GetActivityLotteryAttemptRequest> {
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
			"uz.korzinka.go.data.network.rest.korzinka.model.promotion.activity.GetActivityLotteryAttemptRequest",
			this, 2
		).apply {
			addElement("id", false)
			addElement("code_card", false)
		}

		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			IntSerializer,
			StringSerializer
		)

		override fun deserialize(decoder: Decoder): GetActivityLotteryAttemptRequest {
			val desc = descriptor
			// field0 starts at 0, so a missing "id" is caught only by its 0x01 bit, never by the
			// value.
			var field0: Int = 0
			var field1: String? = null
			var flags: Int = 0

			val input = decoder.beginStructure(desc)
			if (input.decodeSequentially()) {
				field0 = input.decodeIntElement(desc, 0)
				flags = flags or 0x01
				field1 = input.decodeStringElement(desc, 1)
				flags = flags or 0x02
			}
			else loop@ while (true) {
				val i = input.decodeElementIndex(desc)
				when (i) {
					-1 -> break@loop
					0 -> {
						field0 = input.decodeIntElement(desc, 0)
						flags = flags or 0x01
					}
					1 -> {
						field1 = input.decodeStringElement(desc, 1)
						flags = flags or 0x02
					}
					else -> throw UnknownFieldException(i)
				}
			}
			input.endStructure(desc)
			// 0x03 means both bits are set. For example, a body with only "code_card" leaves flags
			// at 0x02 and throws.
			if (flags != 0x03) throwMissingFieldException(flags, 0x03, desc)

			return GetActivityLotteryAttemptRequest(field0, field1!!)
		}

		override fun serialize(encoder: Encoder, value: GetActivityLotteryAttemptRequest) {
			val desc = descriptor
			val output = encoder.beginStructure(desc)
			value.writeSelf(output, desc)
			output.endStructure(desc)
		}
	}

	fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
		val self: GetActivityLotteryAttemptRequest = this
		// Indices 0 and 1 must match the descriptor order above.
		output.encodeIntElement(serialDesc, 0, self.activityId)
		output.encodeStringElement(serialDesc, 1, self.codeCard)
	}
}
