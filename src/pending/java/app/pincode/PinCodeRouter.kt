package app.pincode

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import app.loyalty.detail.LoyaltyRootBuilder
import kotlinx.parcelize.Parcelize
import rib.HostContext
import router.BaseRouterComponent
import router.Router

class PinCodeRouter(
    buildContext: HostContext,
    private val logoutBuilder: LoyaltyRootBuilder,
) : BaseRouterComponent<PinCodeComponent.Child, PinCodeRouter.Configuration>(buildContext) {

    /**
     * The stack starts with Initial alone, so the first child is always Idle; the key keeps this
     * stack's saved state apart from other routers.
     */
    override val router: Router = createRouter(
        { listOf(Configuration.Initial) },
        "pin_code_verification_router_key",
    )

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): PinCodeComponent.Child {
        // Only Content builds a rib; Initial creates no component.
        return when (configuration) {
            is Configuration.Content -> PinCodeComponent.Child.RibChild(
                logoutBuilder.buildWithoutData(componentContext)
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
