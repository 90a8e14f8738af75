/*
 * Keeps a child stack for the screen's overlay and turns each configuration into a ChildWrapper.
 * Every RouterConfiguration is Parcelable, so the stack can be saved and restored. The stack
 * starts with NoneConfiguration, which maps to NoChild. The block configuration builds a card link
 * child from its card number. The delete configuration builds a card input child from its card
 * number and confirmed flag.
 */
package app.cardsettings

import android.os.Parcel
import android.os.Parcelable
import app.cardinput2.CardInput
import app.cardinput2.CardInputComponentFactory
import app.cardinput2.CardInputState
import app.cardlink.CardLinkBuilder
import app.cardlink.CardLinkView
import app.cardlink.CardNumberHolder
import app.cardsettings.DorroZaView.ChildWrapper
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.BaseRouterComponent
import rib.RibHost

class DorroZaRouter(
    buildContext: RibHost,
    private val velreRoBuilder: CardLinkBuilder,
    private val deleteBankCardBuilder: CardInputComponentFactory
) : BaseRouterComponent<DorroZaRouter.RouterConfiguration, DorroZaView.ChildWrapper>(buildContext) {

    /**
     * Each implementation writes and reads its fields in the same order; changing one side without
     * the other breaks the restored values.
     */
    sealed interface RouterConfiguration : Parcelable {

        object NoneConfiguration : RouterConfiguration {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes a placeholder int that createFromParcel reads back and discards, keeping
                // both sides in step.
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<NoneConfiguration> {
                override fun createFromParcel(parcel: Parcel): NoneConfiguration {
                    parcel.readInt()
                    return NoneConfiguration
                }

                override fun newArray(size: Int): Array<NoneConfiguration?> = arrayOfNulls(size)

            }
        }

        class BlockCardConfiguration(
            val cardNumber: String
        ) : RouterConfiguration {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardNumber)
            }

            companion object CREATOR : Parcelable.Creator<BlockCardConfiguration> {
                /**
                 * readString can return null; the !! turns that into a NullPointerException rather
                 * than creating a configuration with a null card number.
                 */
                override fun createFromParcel(parcel: Parcel) = BlockCardConfiguration(parcel.readString()!!)

                override fun newArray(size: Int): Array<BlockCardConfiguration?> = arrayOfNulls(size)

            }
        }

        class DeleteCardConfiguration(
            val cardNumber: String,
            val confirmed: Boolean
        ) : RouterConfiguration {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardNumber)
                // The flag is stored as an int (true is 1, false is 0), and reading treats any
                // nonzero value as true.
                out.writeInt(if (confirmed) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<DeleteCardConfiguration> {
                override fun createFromParcel(parcel: Parcel) =
                    DeleteCardConfiguration(
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<DeleteCardConfiguration?> = arrayOfNulls(size)

            }
        }
    }

    /**
     * The key names the saved stack, and the initial stack holds only NoneConfiguration, so the
     * first child is NoChild.
     */
    private val routerStack: Value<ChildStack<RouterConfiguration, ChildWrapper>> =
        createRouter(
            initialStack = { listOf<RouterConfiguration>(RouterConfiguration.NoneConfiguration) },
            key = "bank_card_settings_router_overlay_key"
        )

    override fun buildRouter(): Value<ChildStack<RouterConfiguration, ChildWrapper>> = routerStack

    /**
     * The when has no else branch, so a new configuration subtype fails compilation until it is
     * handled here.
     */
    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ) = when (configuration) {
        is RouterConfiguration.NoneConfiguration -> DorroZaView.ChildWrapper.NoChild
        is RouterConfiguration.BlockCardConfiguration -> {
            // The cast throws ClassCastException if the builder returns something other than a
            // CardLinkView.
            ChildWrapper.BlockCardChild(
                velreRoBuilder.build(componentContext, CardNumberHolder(configuration.cardNumber)) as CardLinkView
            )
        }
        is RouterConfiguration.DeleteCardConfiguration -> {
            // For example, DeleteCardConfiguration("x", true) builds with CardInputState("x",
            // true); the cast throws if the result is not a CardInput.
            ChildWrapper.DeleteCardChild(
                deleteBankCardBuilder.build(componentContext, CardInputState(configuration.cardNumber, configuration.confirmed)) as CardInput
            )
        }
    }
}
