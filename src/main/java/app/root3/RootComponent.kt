package app.root3

import android.os.Parcelable
import app.rib2.ContextRibBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * The router of the app's flow: the authorization flow while there is no session, the pin code
 * screen when the app asks for it, the main screen once sign-in ends. Its top is replaced by the
 * flow's store ([RootComponent2]).
 */
class RootComponent(
    buildContext: RibHost,
    private val authBuilder: ContextRibBuilder,
    private val pinCodeBuilder: ContextRibBuilder,
    private val mainBuilder: ContextRibBuilder,
) : BaseRouterComponent<RootComponent.Configuration, RootChild>(buildContext) {

    // Made once, so every reader of the stack sees the same children.
    private val stack = createRouter(
        initialStack = { listOf(Configuration.Auth) },
        key = "root_router_key",
    )

    override fun buildRouter(): Value<ChildStack<Configuration, RootChild>> = stack

    override fun createChild(config: Configuration, childContext: ComponentContext): RootChild =
        when (config) {
            is Configuration.Auth -> RootChild.Screen(authBuilder.buildWithoutData(childContext))
            is Configuration.PinCode -> RootChild.Screen(pinCodeBuilder.buildWithoutData(childContext))
            is Configuration.Main -> RootChild.Screen(mainBuilder.buildWithoutData(childContext))
        }

    sealed interface Configuration : Parcelable {
        @Parcelize
        object Auth : Configuration

        @Parcelize
        object PinCode : Configuration

        @Parcelize
        object Main : Configuration
    }
}
