/*
 * Keeps the overlay's child stack, which starts from a single Dismissed configuration, and turns
 * each configuration into a Slot. Dismissed becomes an empty Close slot, and ByCardNumberCreator
 * becomes a Present slot wrapping a call component built from the configuration's phone number.
 */
package app.deletecard

import android.os.Parcelable
import app.call.CallBuilder
import app.call.CallContract
import app.call.PhoneNumber as CallParams
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

internal class DeleteCardRouter(
    buildContext: RibHost,
    private val deleteBrariRaBuilder: CallBuilder,
) : BaseRouterComponent<DeleteCardRouter.Configuration, DeleteCardComponent.Slot>(buildContext) {

    /**
     * The string is the key the stack is registered under, and the lambda supplies the initial
     * stack.
     */
    private val routerOverlay: Value<ChildStack<Configuration, DeleteCardComponent.Slot>> = createRouter(
        { listOf(Configuration.Dismissed) },
        "selriren_card_settings_router_overlay_key",
    )

    override fun buildRouter() = routerOverlay

    fun childStack() = routerOverlay

    /**
     * The when has no else branch, so a new Configuration subtype needs a branch here; the built
     * child must be a CallContract or the cast throws.
     */
    override fun createChild(configuration: Configuration, componentContext: ComponentContext): DeleteCardComponent.Slot = when (configuration) {
        is Configuration.Dismissed -> DeleteCardComponent.Slot.Close
        is Configuration.ByCardNumberCreator -> DeleteCardComponent.Slot.Present(
            rib = deleteBrariRaBuilder.build(
                componentContext,
                CallParams(configuration.phoneNumber),
            ) as CallContract,
        )
    }

    sealed interface Configuration : Parcelable {
        @Parcelize
        object Dismissed : Configuration

        @Parcelize
        class ByCardNumberCreator(
            val phoneNumber: String,
        ) : Configuration
    }

    private companion object
}
