/*
 * Builds and owns the overlay child stack that AldaTiaComponent exposes as its cards. createChild
 * turns each saved configuration into a child. NoConfiguration builds a card-limit component typed
 * LOYAL, ContactSupportOverlayConfiguration builds a message component from its headline, and
 * CardLimitConfiguration yields EmptyChild. The stack starts with CardLimitConfiguration, so the
 * first active child has no component until another configuration is pushed. The configurations
 * are Parcelable so the stack can be saved and restored.
 */
package lormevik

import android.os.Parcelable
import recovery2.CardLimitComponent
import recovery2.DraveRioBuilder
import recovery2.DraveRioInput
import app.cardtype.CardType
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.message.CallRib
import app.message.MessageBuilder
import app.message.MessageHolder
import app.headline.Headline
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class AldaTiaOverlayComponent(
    buildContext: RibHost,
    private val cardLimitBuilder: DraveRioBuilder,
    private val contactSupportBuilder: MessageBuilder
) : BaseRouterComponent<AldaTiaOverlayComponent.OverlayConfiguration, AldaTiaInteractor.AldaTiaChild>(buildContext) {

    /**
     * The key names this router's saved stack within the component context, so it must differ from
     * any other router's key in the same context.
     */
    private val overlayRouter: Value<ChildStack<OverlayConfiguration, AldaTiaInteractor.AldaTiaChild>> =
        createRouter(
            initialStack = { listOf(OverlayConfiguration.CardLimitConfiguration) },
            key = "card_recovery_selection_router_overlay_key"
        )

    override fun buildRouter(): Value<ChildStack<OverlayConfiguration, AldaTiaInteractor.AldaTiaChild>> =
        overlayRouter

    override fun createChild(
        configuration: OverlayConfiguration,
        componentContext: ComponentContext
    ): AldaTiaInteractor.AldaTiaChild = when (configuration) {
        is OverlayConfiguration.NoConfiguration -> {
            // The builder's result is cast, so any builder output that is not a CardLimitComponent
            // throws ClassCastException.
            val rib: CardLimitComponent = cardLimitBuilder.build(
                componentContext = componentContext,
                model = DraveRioInput(type = CardType.LOYAL)
            ) as CardLimitComponent
            AldaTiaInteractor.AldaTiaChild.RibChild(rib = rib)
        }
        is OverlayConfiguration.ContactSupportOverlayConfiguration -> {
            // The headline stored in the configuration is the only input to the message component,
            // so it is restored with the stack.
            val rib: CallRib = contactSupportBuilder.build(
                componentContext = componentContext,
                model = MessageHolder(message = configuration.message)
            ) as CallRib
            AldaTiaInteractor.AldaTiaChild.ContactSupportChild(rib = rib)
        }
        is OverlayConfiguration.CardLimitConfiguration -> {
            AldaTiaInteractor.AldaTiaChild.EmptyChild
        }
    }

    private companion object;

    sealed interface OverlayConfiguration : Parcelable {
        @Parcelize
        object NoConfiguration : OverlayConfiguration

        @Parcelize
        data class ContactSupportOverlayConfiguration(
            val message: Headline
        ) : OverlayConfiguration

        @Parcelize
        object CardLimitConfiguration : OverlayConfiguration
    }
}
