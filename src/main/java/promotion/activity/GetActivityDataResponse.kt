/*
 * Describes one promotion activity with thirteen serialized elements and the serializer that reads
 * and writes it. The descriptor order fixes each element's index. childSerializers, both branches
 * of deserialize and writeSelf all rely on that same order, so adding or moving a property means
 * updating all four together. Every element except foregroundColor is required; foregroundColor
 * may be null or absent and defaults to null. promotionId travels under the key "promotion_id",
 * while the other keys match their property names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package promotion.activity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.activity.ActivityInfo

data class GetActivityDataResponse(
	val headerImage: String,
	val id: Int,
	@SerialName("promotion_id") val promotionId: Int,
	val backgroundColor: String,
	val cards: List<ActivityCard>,
	val description: String,
	val foregroundColor: String? = null,
	val primaryTextColor: String,
	val secondaryTextColor: String,
	val title: String,
	val conditions: String,
	val info: ActivityInfo,
	val benefits: ActivityInfo
) {
	companion object {
		fun serializer(): KSerializer<GetActivityDataResponse>
				= GetActivityDataResponse.Serializer
	}

	object Serializer : GeneratedSerializer<GetActivityDataResponse> {
		/**
		 * The boolean passed to addElement marks an element optional. Only index 6 is optional,
		 * which is why its bit is left out of the required mask further down.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
			"uz.korzinka.go.data.network.rest.korzinka.model.promotion.activity.GetActivityDataResponse",
			this, 13
		).apply {
			addElement("headerImage", false)
			addElement("id", false)
			addElement("promotion_id", false)
			addElement("backgroundColor", false)
			addElement("cards", false)
			addElement("description", false)
			addElement("foregroundColor", true)
			addElement("primaryTextColor", false)
			addElement("secondaryTextColor", false)
			addElement("title", false)
			addElement("conditions", false)
			addElement("info", false)
			addElement("benefits", false)
		}

		/**
		 * Entries follow descriptor order: index 4 wraps ActivityCard's serializer in a list
		 * serializer, index 6 is a nullable string, and indices 11 and 12 both use ActivityInfo's
		 * serializer.
		 */
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			StringSerializer,
			IntSerializer,
			IntSerializer,
			StringSerializer,
			ArrayListSerializer(ActivityCard.serializer()),
			StringSerializer,
			StringSerializer.nullable,
			StringSerializer,
			StringSerializer,
			StringSerializer,
			StringSerializer,
			ActivityInfo.serializer(),
			ActivityInfo.serializer()
		)

		override fun deserialize(decoder: Decoder): GetActivityDataResponse {
			val desc = descriptor
			var field0: String? = null
			// Int fields start at 0 instead of null, so their presence is known only from the
			// flags bits, not from the value.
			var field1: Int = 0
			var field2: Int = 0
			var field3: String? = null
			var field4: List<ActivityCard>? = null
			var field5: String? = null
			var field6: String? = null
			var field7: String? = null
			var field8: String? = null
			var field9: String? = null
			var field10: String? = null
			var field11: ActivityInfo? = null
			var field12: ActivityInfo? = null
			var flags: Int = 0

			val input = decoder.beginStructure(desc)
			// In sequential mode every element, including the optional foregroundColor, is read in
			// index order and all thirteen bits end up set.
			if (input.decodeSequentially()) {
				field0 = input.decodeStringElement(desc, 0)
				flags = flags or 0x01
				field1 = input.decodeIntElement(desc, 1)
				flags = flags or 0x02
				field2 = input.decodeIntElement(desc, 2)
				flags = flags or 0x04
				field3 = input.decodeStringElement(desc, 3)
				flags = flags or 0x08
				field4 = input.decodeSerializableElement(desc, 4, ArrayListSerializer(ActivityCard.serializer()))
				flags = flags or 0x10
				field5 = input.decodeStringElement(desc, 5)
				flags = flags or 0x20
				field6 = input.decodeNullableSerializableElement(desc, 6, StringSerializer)
				flags = flags or 0x40
				field7 = input.decodeStringElement(desc, 7)
				flags = flags or 0x80
				field8 = input.decodeStringElement(desc, 8)
				flags = flags or 0x0100
				field9 = input.decodeStringElement(desc, 9)
				flags = flags or 0x0200
				field10 = input.decodeStringElement(desc, 10)
				flags = flags or 0x0400
				field11 = input.decodeSerializableElement(desc, 11, ActivityInfo.serializer())
				flags = flags or 0x0800
				field12 = input.decodeSerializableElement(desc, 12, ActivityInfo.serializer())
				flags = flags or 0x1000
			}
			else loop@ while (true) {
				val i = input.decodeElementIndex(desc)
				when (i) {
					-1 -> break@loop
					0 -> {
						field0 = input.decodeStringElement(desc, 0)
						flags = flags or 0x01
					}
					1 -> {
						field1 = input.decodeIntElement(desc, 1)
						flags = flags or 0x02
					}
					2 -> {
						field2 = input.decodeIntElement(desc, 2)
						flags = flags or 0x04
					}
					3 -> {
						field3 = input.decodeStringElement(desc, 3)
						flags = flags or 0x08
					}
					4 -> {
						field4 = input.decodeSerializableElement(desc, 4, ArrayListSerializer(ActivityCard.serializer()), field4)
						flags = flags or 0x10
					}
					5 -> {
						field5 = input.decodeStringElement(desc, 5)
						flags = flags or 0x20
					}
					6 -> {
						// field6 starts at null, so an absent foregroundColor and an explicitly
						// null one both yield null in the built object.
						field6 = input.decodeNullableSerializableElement(desc, 6, StringSerializer, field6)
						flags = flags or 0x40
					}
					7 -> {
						field7 = input.decodeStringElement(desc, 7)
						flags = flags or 0x80
					}
					8 -> {
						field8 = input.decodeStringElement(desc, 8)
						flags = flags or 0x0100
					}
					9 -> {
						field9 = input.decodeStringElement(desc, 9)
						flags = flags or 0x0200
					}
					10 -> {
						field10 = input.decodeStringElement(desc, 10)
						flags = flags or 0x0400
					}
					11 -> {
						field11 = input.decodeSerializableElement(desc, 11, ActivityInfo.serializer(), field11)
						flags = flags or 0x0800
					}
					12 -> {
						field12 = input.decodeSerializableElement(desc, 12, ActivityInfo.serializer(), field12)
						flags = flags or 0x1000
					}
					else -> throw UnknownFieldException(i)
				}
			}
			input.endStructure(desc)
			// 0x1FBF covers all thirteen bits from 0x0001 through 0x1000 except 0x40, which is
			// foregroundColor's bit. For example, if only cards is missing, flags and 0x1FBF
			// equals 0x1FAF and decoding throws.
			if (flags and 0x1FBF != 0x1FBF) throwMissingFieldException(flags, 0x1FBF, desc)

			// The !! operators cannot fail after the mask check, because each required reference
			// field has its bit set only after it was assigned.
			return GetActivityDataResponse(field0!!, field1, field2, field3!!, field4!!, field5!!, field6, field7!!, field8!!, field9!!, field10!!, field11!!, field12!!)
		}

		override fun serialize(encoder: Encoder, value: GetActivityDataResponse) {
			val desc = descriptor
			val output = encoder.beginStructure(desc)
			value.writeSelf(output, desc)
			output.endStructure(desc)
		}
	}

	fun writeSelf(output: CompositeEncoder, serialDesc: SerialDescriptor) {
		val self: GetActivityDataResponse = this
		// The list serializer is built once here and reused for element 4.
		val cardsSerializer = ArrayListSerializer(ActivityCard.serializer())
		output.encodeStringElement(serialDesc, 0, self.headerImage)
		output.encodeIntElement(serialDesc, 1, self.id)
		output.encodeIntElement(serialDesc, 2, self.promotionId)
		output.encodeStringElement(serialDesc, 3, self.backgroundColor)
		output.encodeSerializableElement(serialDesc, 4, cardsSerializer, self.cards)
		output.encodeStringElement(serialDesc, 5, self.description)
		// foregroundColor is written when it is non-null or when the format asks for defaults. For
		// example, a null value under a Json with encodeDefaults off emits no key, which decoding
		// accepts because the element is optional.
		if (output.shouldEncodeElementDefault(serialDesc, 6) || self.foregroundColor != null) output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.foregroundColor)
		output.encodeStringElement(serialDesc, 7, self.primaryTextColor)
		output.encodeStringElement(serialDesc, 8, self.secondaryTextColor)
		output.encodeStringElement(serialDesc, 9, self.title)
		output.encodeStringElement(serialDesc, 10, self.conditions)
		// info and benefits share one serializer but are distinct elements at indices 11 and 12.
		output.encodeSerializableElement(serialDesc, 11, ActivityInfo.serializer(), self.info)
		output.encodeSerializableElement(serialDesc, 12, ActivityInfo.serializer(), self.benefits)
	}
}
