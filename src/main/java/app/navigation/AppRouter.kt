package app.navigation

import android.os.Parcelable
import app.rib2.ContextRibBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * The main stack of the root: the app's flow first, the pin code screen when the app locks.
 */
class AppRouter(
    buildContext: RibHost,
    private val flowBuilder: ContextRibBuilder,
    private val pinCodeBuilder: ContextRibBuilder,
) : BaseRouterComponent<AppRouter.Configuration, RouterComponent.ComponentHolder>(buildContext) {

    // Made once, so every reader of the stack sees the same children.
    private val stack = createRouter(
        initialStack = { listOf(Configuration.Flow) },
        key = "app_router_key",
    )

    override fun buildRouter(): Value<ChildStack<Configuration, RouterComponent.ComponentHolder>> = stack

    override fun createChild(
        config: Configuration,
        childContext: ComponentContext,
    ): RouterComponent.ComponentHolder =
        when (config) {
            is Configuration.Flow -> RouterComponent.ComponentHolder.RibHolder(
                flowBuilder.buildWithoutData(childContext)
            )
            is Configuration.PinCode -> RouterComponent.ComponentHolder.RibHolder(
                pinCodeBuilder.buildWithoutData(childContext)
            )
        }

    sealed interface Configuration : Parcelable {
        @Parcelize
        object Flow : Configuration

        @Parcelize
        object PinCode : Configuration
    }
}
