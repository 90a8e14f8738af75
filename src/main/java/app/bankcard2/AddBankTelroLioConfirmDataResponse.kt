/*
 * Holds bank card data (balance, token, logo, type, optional history, active flag, masked PAN,
 * message, phone and state) with an explicit kotlinx.serialization serializer for its ten fields.
 * Serializing goes through DataResponseSerializer.serialize, which opens a structure and lets
 * writeSelf emit each field by its descriptor index. Deserializing reads the same indices either
 * in one fixed sequence or one by one in any order. The companion's element serializers are shared
 * by writeSelf, childSerializers and deserialize, so the index order in the descriptor, in
 * childSerializers and in both decode paths must stay identical. After the structure ends, a
 * bitmask of decoded indices decides whether any required field is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.bankcard2

import app.display.BankCardType
import state.CardState
import state.StateHolder
import cardhistory.BankCardHistoryResponse
import java.math.BigDecimal
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Field order here matches descriptor indices 0 to 9. type is the only var, and history is the
 * only field with a default, which makes it the only optional element when decoding.
 */
class AddBankTelroLioConfirmDataResponse(
    val balance: BigDecimal,
    @SerialName("bank_card_token")
    val bankCardToken: String,
    val bankLogo: String,
    var type: BankCardType,
    val history: List<BankCardHistoryResponse>? = null,
    val active: Boolean,
    val maskedPan: String,
    val message: String,
    val phone: String,
    val state: CardState,
) : StateHolder {

    companion object {

        // element serializers shared by writeSelf and the serializer object
        private val balanceSerializer = ContextualSerializer(BigDecimal::class, null, emptyArray())
        /**
         * Contextual: a BankCardType serializer registered in the format's serializers module is
         * used first, otherwise this enum serializer over BankCardType.values() is the fallback.
         * balanceSerializer above has no fallback, so BigDecimal needs a registered contextual
         * serializer or encoding and decoding balance fail.
         */
        private val typeSerializer = ContextualSerializer(
            BankCardType::class,
            createSimpleEnumSerializer(
                "uz.korzinka.go.data.network.rest.korzinka.model.card.state.BankCardType",
                BankCardType.values()
            ),
            emptyArray()
        )
        /**
         * Non-nullable list serializer; nullability for history is added separately through
         * encodeNullableSerializableElement, decodeNullableSerializableElement and .nullable in
         * childSerializers.
         */
        private val historySerializer = ListSerializer(BankCardHistoryResponse.serializer())
        /**
         * Same contextual pattern as typeSerializer, falling back to an enum serializer over
         * CardState.values().
         */
        private val stateSerializer = ContextualSerializer(
            CardState::class,
            createSimpleEnumSerializer(
                "uz.korzinka.go.data.network.rest.korzinka.model.card.state.CardState",
                CardState.values()
            ),
            emptyArray()
        )

        /**
         * Returns the single DataResponseSerializer object, so every caller shares one descriptor
         * instance.
         */
        fun serializer(): KSerializer<AddBankTelroLioConfirmDataResponse> = DataResponseSerializer

        /**
         * Writes the ten fields in index order 0 to 9; the caller must already have opened the
         * structure with beginStructure and must close it afterwards, as serialize does.
         */
        @JvmStatic
        fun writeSelf(
            self: AddBankTelroLioConfirmDataResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            output.encodeSerializableElement(
                serialDesc,
                0,
                balanceSerializer,
                self.balance
            )
            output.encodeStringElement(
                serialDesc,
                1,
                self.bankCardToken
            )
            output.encodeStringElement(
                serialDesc,
                2,
                self.bankLogo
            )
            output.encodeSerializableElement(
                serialDesc,
                3,
                typeSerializer,
                self.type
            )
            // History is skipped when it is null and the format does not ask for defaults. For
            // example, history = null with encodeDefaults off leaves no history key in the output,
            // and decoding that output still succeeds because bit 4 is outside the required mask.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.history != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    historySerializer,
                    self.history
                )
            }
            output.encodeBooleanElement(
                serialDesc,
                5,
                self.active
            )
            output.encodeStringElement(
                serialDesc,
                6,
                self.maskedPan
            )
            output.encodeStringElement(
                serialDesc,
                7,
                self.message
            )
            output.encodeStringElement(
                serialDesc,
                8,
                self.phone
            )
            output.encodeSerializableElement(
                serialDesc,
                9,
                stateSerializer,
                self.state
            )
        }
    }

    internal object DataResponseSerializer :
        GeneratedSerializer<AddBankTelroLioConfirmDataResponse> {

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "uz.korzinka.go.data.network.rest.korzinka.model.card.bank.humoUz.add.AddBankTelroLioConfirmDataResponse",
                this,
                10
            ).apply {
                addElement("balance", false)
                addElement("bank_card_token", false)
                addElement("bankLogo", false)
                addElement("type", false)
                addElement("history", true)
                addElement("active", false)
                addElement("maskedPan", false)
                addElement("message", false)
                addElement("phone", false)
                addElement("state", false)
            }

        /**
         * Order must match descriptor indices; formats use this list to learn each element's
         * shape, with history wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                balanceSerializer,
                String.serializer(),
                String.serializer(),
                typeSerializer,
                historySerializer.nullable,
                Boolean.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer(),
                stateSerializer,
            )
        }

        /**
         * Builds the response from either a sequential or an indexed pass, recording each decoded
         * index as a bit in seen, then rejects the result if any required bit is missing.
         */
        override fun deserialize(decoder: Decoder): AddBankTelroLioConfirmDataResponse {
            val serialDesc = descriptor
            val compositeDecoder = decoder.beginStructure(serialDesc)
            var seen = 0
            var balance: BigDecimal? = null
            var bankCardToken: String? = null
            var bankLogo: String? = null
            var type: BankCardType? = null
            var history: List<BankCardHistoryResponse>? = null
            // active has no null state, so its presence is known only from bit 5 of seen, not from
            // the variable.
            var active = false
            var maskedPan: String? = null
            var message: String? = null
            var phone: String? = null
            var state: CardState? = null
            // When the format promises all elements in declaration order, each is read once by its
            // fixed index and seen is set to ten one bits, so the missing-field check always
            // passes on this path.
            if (compositeDecoder.decodeSequentially()) {
                balance = compositeDecoder.decodeSerializableElement(
                    serialDesc,
                    0,
                    balanceSerializer,
                    null
                )
                bankCardToken = compositeDecoder.decodeStringElement(
                    serialDesc,
                    1
                )
                bankLogo = compositeDecoder.decodeStringElement(
                    serialDesc,
                    2
                )
                type = compositeDecoder.decodeSerializableElement(
                    serialDesc,
                    3,
                    typeSerializer,
                    null
                )
                history = compositeDecoder.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    historySerializer,
                    null
                )
                active = compositeDecoder.decodeBooleanElement(
                    serialDesc,
                    5
                )
                maskedPan = compositeDecoder.decodeStringElement(
                    serialDesc,
                    6
                )
                message = compositeDecoder.decodeStringElement(
                    serialDesc,
                    7
                )
                phone = compositeDecoder.decodeStringElement(
                    serialDesc,
                    8
                )
                state = compositeDecoder.decodeSerializableElement(
                    serialDesc,
                    9,
                    stateSerializer,
                    null
                )
                seen = 0b1111111111
            } else {
                // Indexed path: elements may arrive in any order and any subset. A repeated index
                // is decoded again and replaces the earlier value; for serializable elements the
                // earlier value is passed in as the old value.
                loop@ while (true) {
                    when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            balance = compositeDecoder.decodeSerializableElement(
                                serialDesc,
                                index,
                                balanceSerializer,
                                balance
                            )
                            // Bit 0 marks balance as seen; each case below sets the bit equal to 1
                            // shifted left by its index, e.g. index 9 sets 0b1000000000.
                            seen = seen or 0b1
                        }
                        1 -> {
                            bankCardToken = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b10
                        }
                        2 -> {
                            bankLogo = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b100
                        }
                        3 -> {
                            type = compositeDecoder.decodeSerializableElement(
                                serialDesc,
                                index,
                                typeSerializer,
                                type
                            )
                            seen = seen or 0b1000
                        }
                        4 -> {
                            history = compositeDecoder.decodeNullableSerializableElement(
                                serialDesc,
                                index,
                                historySerializer,
                                history
                            )
                            // Bit 4 is recorded even when the decoded history is null, but the
                            // mask check ignores it.
                            seen = seen or 0b10000
                        }
                        5 -> {
                            active = compositeDecoder.decodeBooleanElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b100000
                        }
                        6 -> {
                            maskedPan = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b1000000
                        }
                        7 -> {
                            message = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b10000000
                        }
                        8 -> {
                            phone = compositeDecoder.decodeStringElement(
                                serialDesc,
                                index
                            )
                            seen = seen or 0b100000000
                        }
                        9 -> {
                            state = compositeDecoder.decodeSerializableElement(
                                serialDesc,
                                index,
                                stateSerializer,
                                state
                            )
                            seen = seen or 0b1000000000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before validation, so the decoder has consumed the whole
            // object before a missing field is reported.
            compositeDecoder.endStructure(serialDesc)
            // every element except the optional history is required
            if ((seen and 0b1111101111) != 0b1111101111) {
                // Example: if phone is absent, seen is 0b1011111111, which masked gives
                // 0b1011101111. That differs from 0b1111101111, so the exception reports phone as
                // missing.
                throwMissingFieldException(seen, 0b1111101111, serialDesc)
            }
            // After the mask check every required variable has been assigned, so the non-null
            // assertions hold; history is passed through and may be null.
            return AddBankTelroLioConfirmDataResponse(
                balance = balance!!,
                bankCardToken = bankCardToken!!,
                bankLogo = bankLogo!!,
                type = type!!,
                history = history,
                active = active,
                maskedPan = maskedPan!!,
                message = message!!,
                phone = phone!!,
                state = state!!
            )
        }

        /**
         * Opens the structure, delegates all field writes to writeSelf, then closes it; writeSelf
         * alone decides which elements appear.
         */
        override fun serialize(encoder: Encoder, value: AddBankTelroLioConfirmDataResponse) {
            val serialDesc = descriptor
            val compositeEncoder = encoder.beginStructure(serialDesc)
            AddBankTelroLioConfirmDataResponse.writeSelf(
                value,
                compositeEncoder,
                serialDesc
            )
            compositeEncoder.endStructure(serialDesc)
        }
    }
}
