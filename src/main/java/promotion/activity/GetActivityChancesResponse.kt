/*
 * Pairs a one-field response holder with a kotlinx.serialization serializer for it. The
 * companion's serializer() returns the Serializer object, whose descriptor names a single required
 * element "data". deserialize rebuilds the holder from a Decoder. serialize opens a structure,
 * lets writeSelf emit the field, then closes it. Decoding throws rather than produce a holder
 * without "data".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package promotion.activity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

data class GetActivityChancesResponse(
	val data: GetActivityChancesDataResponse
) {
	companion object {
		fun serializer(): KSerializer<GetActivityChancesResponse>
				= GetActivityChancesResponse.Serializer
	}

	object Serializer : GeneratedSerializer<GetActivityChancesResponse> {
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
			"uz.korzinka.go.data.network.rest.korzinka.model.promotion.activity.GetActivityChancesResponse",
			this, 1
		).apply {
			addElement("data", false)
		}

		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			GetActivityChancesDataResponse.serializer()
		)

		override fun deserialize(decoder: Decoder): GetActivityChancesResponse {
			val desc = descriptor
			var field0: GetActivityChancesDataResponse? = null
			var flags: Int = 0

			val input = decoder.beginStructure(desc)
			// When the format reports sequential decoding, element 0 is read directly without
			// asking for indices. Otherwise the loop asks for each index until -1 signals the end
			// of the structure.
			if (input.decodeSequentially()) {
				field0 = input.decodeSerializableElement(desc, 0, GetActivityChancesDataResponse.serializer())
				flags = flags or 0x01
			}
			else loop@ while (true) {
				val i = input.decodeElementIndex(desc)
				when (i) {
					-1 -> break@loop
					0 -> {
						// Passing field0 as the previous value lets a repeated "data" key be read
						// against what was already decoded.
						field0 = input.decodeSerializableElement(desc, 0, GetActivityChancesDataResponse.serializer(), field0)
						flags = flags or 0x01
					}
					else -> throw UnknownFieldException(i)
				}
			}
			input.endStructure(desc)
			// Bit 0x01 is set only when "data" was seen, so an absent key throws here before the
			// !! below can fail.
			if (flags != 0x01) throwMissingFieldException(flags, 0x01, desc)

			return GetActivityChancesResponse(field0!!)
		}

		override fun serialize(encoder: Encoder, value: GetActivityChancesResponse) {
			val desc = descriptor
			val output = encoder.beginStructure(desc)
			value.writeSelf(output, desc)
			output.endStructure(desc)
		}
	}

	fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
		val self: GetActivityChancesResponse = this
		output.encodeSerializableElement(serialDesc, 0, GetActivityChancesDataResponse.serializer(), self.data)
	}
}
