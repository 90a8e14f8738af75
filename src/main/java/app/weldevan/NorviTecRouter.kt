/*
 * Drives the card feature's screen stack. Each Configuration2 value names one screen and writes
 * itself to a Parcel, so the stack can be saved and restored. The stack starts with one
 * SettingsConfig built from the payload's card number. createChild then turns each configuration
 * into a NorviTecComponent.Child by calling the matching builder with a payload copied from that
 * configuration, and buildRouter exposes the resulting stack.
 */
package app.weldevan

import android.os.Parcel
import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.phoneotp.CardLinkParams
import app.phoneotp.PhoneNumberBuilder
import app.stack7.SettingsBuilder
import app.stack7.CardNumber as SettingsMenuPayload
import app.stack7.SettingsView
import app.phoneotp.PhoneOtpComponent
import changephone2.CardNumberPayload
import changephone2.ChangePhoneBuilder
import changephone2.ChangePhoneComponent
import app.data.type.CardType
import rib.RibHost
import router.BaseRouterComponent

/**
 * Router for managing loyal card screen navigation.
 *
 * Handles transitions between:
 * - Change phone number screen (CardOnlyConfig)
 * - Card status screen (FullConfig)
 * - Settings menu screen (SettingsConfig)
 *
 */
class NorviTecRouter(
    buildContext: RibHost,
    private val changePhoneNumberBuilder: ChangePhoneBuilder,
    private val solneVikOtpInputBuilder: PhoneNumberBuilder,
    private val norviTecSettingsMenuBuilder: SettingsBuilder,
    private val payload: CardNumber
) :  BaseRouterComponent<NorviTecRouter.Configuration2, NorviTecComponent.Child>(buildContext) {

    /**
     * Configuration types for navigation.
     */

    sealed interface Configuration2 : Parcelable {


        /**
         * Parcelled as a single string, so writeToParcel and CardOnlyConfigCreator must read and
         * write the same fields in the same order.
         */
        class CardOnlyConfig(
            val cardNumber: String
        ) : Configuration2 {

            class CardOnlyConfigCreator : Parcelable.Creator<CardOnlyConfig> {
                override fun createFromParcel(parcel: Parcel): CardOnlyConfig {
                    // The non-null assertion throws NullPointerException if the parcel holds a
                    // null where the card number should be.
                    return CardOnlyConfig(parcel.readString()!!)
                }
                override fun newArray(size: Int): Array<CardOnlyConfig?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Returns 0 because only strings are written and no special objects such as file
             * descriptors are included.
             */
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardNumber)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CardOnlyConfig> = CardOnlyConfigCreator()
            }
        }

        /**
         * Full configuration containing all necessary data to call [PhoneNumberBuilder].
         *
         * Used when navigating to the card status screen.
         */
        class FullConfig(
            val cardNumber: String,
            val phoneNumber: String,
            val type: CardType
        ) : Configuration2 {

            /**
             * Reads three strings in the order writeToParcel wrote them: card number, then phone
             * number, then the card type's enum name.
             */
            class FullConfigCreator : Parcelable.Creator<FullConfig> {
                override fun createFromParcel(parcel: Parcel): FullConfig {
                    // CardType.valueOf throws IllegalArgumentException if the stored name matches
                    // no CardType constant.
                    return FullConfig(
                        cardNumber = parcel.readString()!!,
                        phoneNumber = parcel.readString()!!,
                        type = CardType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<FullConfig?> {
                    return arrayOfNulls(size)
                }

            }
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardNumber)
                out.writeString(phoneNumber)
                // The enum is stored by name rather than by ordinal, so restoring does not depend
                // on the order in which the constants are declared.
                out.writeString(type.name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FullConfig> = FullConfigCreator()
            }
        }

        class SettingsConfig(
            val cardNumber: String
        ) : Configuration2 {

            /**
             * Uses the same single-string layout as CardOnlyConfigCreator; the two types differ
             * only in which screen createChild builds.
             */
            class SettingsConfigCreator : Parcelable.Creator<SettingsConfig> {
                override fun createFromParcel(parcel: Parcel): SettingsConfig {
                    return SettingsConfig(parcel.readString()!!)
                }
                override fun newArray(size: Int): Array<SettingsConfig?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardNumber)
            }
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SettingsConfig> = SettingsConfigCreator()
            }
        }
    }

    /**
     * Built once at construction, with the settings menu as the first and only screen. For
     * example, a payload with card number "123" yields the stack [SettingsConfig("123")]. The
     * fixed key labels this stack's saved state.
     */
    private val childStack = createRouter(
        initialStack = { listOf(Configuration2.SettingsConfig(cardNumber = payload.cardNumber)) },
        handleBackButton = true,
        key = "loyal_card_settings_router_key"
    )
    /**
     * Returns the same stack instance on every call instead of creating a new router.
     */
    override fun buildRouter(): Value<ChildStack<Configuration2, NorviTecComponent.Child>> {
        return childStack
    }

    /**
     * Creates child components for the navigation stack.
     *
     * - [Configuration2.CardOnlyConfig]: Creates ChangePhoneComponent with card number
     * - [Configuration2.FullConfig]: Creates PhoneNumberComponent with all data
     * - [Configuration2.SettingsConfig]: Creates SettingsView with card number
     *
     * @param configuration The navigation configuration
     * @param componentContext The component context
     * @return The created child component
     */
    override fun createChild(
        configuration: Configuration2,
        componentContext: ComponentContext
    ): NorviTecComponent.Child {
        // The when is exhaustive over the sealed interface, so adding a Configuration2 subtype
        // fails to compile until a branch is added here. Each builder's result is cast to a
        // concrete component type, and a builder returning anything else throws ClassCastException
        // when that screen is created.
        return when (configuration) {
            is Configuration2.CardOnlyConfig ->
                NorviTecComponent.Child.PhoneNumberChild(
                    changePhoneNumberBuilder.build(
                        componentContext,
                        CardNumberPayload(cardNumber = configuration.cardNumber)
                    ) as ChangePhoneComponent
                )

            is Configuration2.FullConfig ->
                NorviTecComponent.Child.CardStatusChild(
                    solneVikOtpInputBuilder.build(
                        componentContext,
                        CardLinkParams(
                            cardNumber = configuration.cardNumber,
                            phoneNumber = configuration.phoneNumber,
                            type = configuration.type
                        )
                    ) as PhoneOtpComponent
                )

            is Configuration2.SettingsConfig -> {
                // The card number is wrapped in the stack7 CardNumber type, which is imported as
                // SettingsMenuPayload, not in this package's CardNumber.
                NorviTecComponent.Child.SettingsMenuChild(
                    norviTecSettingsMenuBuilder.build(
                        componentContext,
                        SettingsMenuPayload(configuration.cardNumber)
                    ) as SettingsView
                )
            }
        }
    }

    private companion object
}
