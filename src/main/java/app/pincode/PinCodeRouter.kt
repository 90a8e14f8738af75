/*
 * Owns the navigation stack for the pin code flow, which starts with a single Initial
 * configuration. Each configuration is turned into a child: Initial becomes the Idle placeholder,
 * and Content builds a card-details rib through the logout builder. The stack is created once, and
 * buildRouter returns that same instance.
 */
package app.pincode

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import app.loyalty.detail.LoyaltyRootBuilder
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

class PinCodeRouter(
    buildContext: RibHost,
    private val logoutBuilder: LoyaltyRootBuilder,
) : BaseRouterComponent<PinCodeRouter.Configuration, PinCodeComponent.Child>(buildContext) {

    val stack: Value<ChildStack<Configuration, PinCodeComponent.Child>> = createRouter(
        { listOf(Configuration.Initial) },
        "pin_code_verification_router_key",
    )

    override fun buildRouter(): Value<ChildStack<Configuration, PinCodeComponent.Child>> = stack

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): PinCodeComponent.Child {
        // The when is exhaustive over the sealed Configuration, so adding a configuration forces a
        // new branch here.
        return when (configuration) {
            is Configuration.Content -> PinCodeComponent.Child.RibChild(
                logoutBuilder.buildWithoutData(componentContext) as app.loyalty.detail.CardDetailsContract
            )

            is Configuration.Initial -> PinCodeComponent.Child.Idle
        }
    }

    sealed interface Configuration : Parcelable {

        @Parcelize
        object Initial : Configuration
        @Parcelize
        object Content : Configuration
    }
}
