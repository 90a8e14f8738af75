/*
 * Carries an activity id and a card code for requesting an activity, and serializes them. Unlike
 * the lottery and participation requests, activityId is keyed "activity_id" here, while cardNumber
 * is keyed "code_card". Both keys are required. deserialize reads them in order when the format
 * allows, or by index otherwise, and throws if either is missing. serialize writes both through
 * writeSelf.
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

data class GetActivityRequest(
	@SerialName("activity_id") val activityId: Int,
	@SerialName("code_card") val cardNumber: String
) {
	companion object {
		fun serializer(): KSerializer<GetActivityRequest>
				= GetActivityRequest.Serializer
	}

	object Serializer : GeneratedSerializer<GetActivityRequest> {
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
			"uz.korzinka.go.data.network.rest.korzinka.model.promotion.activity.GetActivityRequest",
			this, 2
		).apply {
			// These keys are what appear in the encoded form, so renaming the Kotlin properties
			// does not change them.
			addElement("activity_id", false)
			addElement("code_card", false)
		}

		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			IntSerializer,
			StringSerializer
		)

		override fun deserialize(decoder: Decoder): GetActivityRequest {
			val desc = descriptor
			// The 0 start value is never used as a result, because the flags check rejects any
			// input where "activity_id" was absent.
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
				// -1 ends the structure, and any index other than 0 or 1 throws
				// UnknownFieldException.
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
			// For example, input with only "activity_id" leaves flags at 0x01, which differs from
			// 0x03, so this throws and names the missing key.
			if (flags != 0x03) throwMissingFieldException(flags, 0x03, desc)

			return GetActivityRequest(field0, field1!!)
		}

		override fun serialize(encoder: Encoder, value: GetActivityRequest) {
			val desc = descriptor
			val output = encoder.beginStructure(desc)
			value.writeSelf(output, desc)
			output.endStructure(desc)
		}
	}

	fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
		val self: GetActivityRequest = this
		output.encodeIntElement(serialDesc, 0, self.activityId)
		output.encodeStringElement(serialDesc, 1, self.cardNumber)
	}
}
