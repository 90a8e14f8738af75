/*
 * Holds the intro's consent overlay as a child stack. It starts empty (NoCardRoute), and a
 * PhoneNumberRoute puts the add-existing-card flow for that number on screen.
 */
package app.selriren.addcard

import android.os.Parcelable
import app.phone.flow.PhoneFlow
import app.phone.flow.PhoneFlowBuilder
import app.phone.flow.PhoneNumber
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * The intro's consent overlay: none at first, or the consent to add the existing card of a phone
 * number (the add-existing-card flow, [PhoneFlowBuilder]).
 */
class SelrirenAddCardRouter internal constructor(
    buildContext: RibHost,
    private val phoneFlowBuilder: PhoneFlowBuilder,
) : BaseRouterComponent<SelrirenAddCardRouter.BrariRaRouteConfig, SelrirenAddCardRib.SelrirenAddCardChild>(buildContext) {

    /**
     * The stack starts with NoCardRoute alone and is kept under this key.
     */
    private val stack = createRouter(
        initialStack = { listOf(BrariRaRouteConfig.NoCardRoute) },
        key = "add_selriren_card_intro_router_key",
    )

    override fun buildRouter(): Value<ChildStack<BrariRaRouteConfig, SelrirenAddCardRib.SelrirenAddCardChild>> = stack

    /**
     * NoCardRoute gives a child with no rib. PhoneNumberRoute builds a PhoneFlow in the child's
     * own context, wrapping the stored number in PhoneNumber, and casts the result to PhoneFlow.
     */
    override fun createChild(
        config: BrariRaRouteConfig,
        childContext: ComponentContext,
    ): SelrirenAddCardRib.SelrirenAddCardChild = when (config) {
        is BrariRaRouteConfig.NoCardRoute -> SelrirenAddCardRib.SelrirenAddCardChild.NoCardChild
        is BrariRaRouteConfig.PhoneNumberRoute -> SelrirenAddCardRib.SelrirenAddCardChild.ExistingCardChild(
            phoneFlowBuilder.build(childContext, PhoneNumber(config.phoneNumber)) as PhoneFlow
        )
    }

    /**
     * The configs are Parcelable so the stack can be saved and restored. The phone number lives in
     * the config, so a restored child gets the same number.
     */
    sealed interface BrariRaRouteConfig : Parcelable {
        @Parcelize
        object NoCardRoute : BrariRaRouteConfig

        @Parcelize
        class PhoneNumberRoute(val phoneNumber: String) : BrariRaRouteConfig
    }
}
