/*
 * Carries the activity id and card code sent to take part in an activity, with a serializer for
 * both directions. activityId travels under "id" and cardNumber under "code_card", the same keys
 * GetActivityLotteryAttemptRequest uses. Both elements are required, and decoding tracks them with
 * bits 0x01 and 0x02 before constructing the request.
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

data class ParticipateActivityRequest(
	@SerialName("id") val activityId: Int,
	@SerialName("code_card") val cardNumber: String
) {
	companion object {
		fun serializer(): KSerializer<ParticipateActivityRequest>
				= ParticipateActivityRequest.Serializer
	}

	object Serializer : GeneratedSerializer<ParticipateActivityRequest> {
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
			"uz.korzinka.go.data.network.rest.korzinka.model.promotion.activity.ParticipateActivityRequest",
			this, 2
		).apply {
			// Element indices come from this order: "id" is 0 and "code_card" is 1. Both decoding
			// branches and writeSelf use those indices.
			addElement("id", false)
			addElement("code_card", false)
		}

		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			IntSerializer,
			StringSerializer
		)

		override fun deserialize(decoder: Decoder): ParticipateActivityRequest {
			val desc = descriptor
			var field0: Int = 0
			var field1: String? = null
			var flags: Int = 0

			val input = decoder.beginStructure(desc)
			// With sequential decoding both elements are read at once in index order. Otherwise
			// the loop below asks the decoder for each index.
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
			// A missing key leaves its bit unset. For example, flags of 0x01 means "code_card"
			// never arrived, and this call throws before field1!! is reached.
			if (flags != 0x03) throwMissingFieldException(flags, 0x03, desc)

			return ParticipateActivityRequest(field0, field1!!)
		}

		override fun serialize(encoder: Encoder, value: ParticipateActivityRequest) {
			val desc = descriptor
			val output = encoder.beginStructure(desc)
			value.writeSelf(output, desc)
			output.endStructure(desc)
		}
	}

	fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
		val self: ParticipateActivityRequest = this
		// writeSelf emits both elements unconditionally, since neither has a default.
		output.encodeIntElement(serialDesc, 0, self.activityId)
		output.encodeStringElement(serialDesc, 1, self.cardNumber)
	}
}
