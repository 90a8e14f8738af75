package app.navigation

import app.component2.BaseComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import rib.RibHost

/** The root rib: both stacks of the root, read from their routers. */
class RouterNode(
    buildContext: RibHost,
    appRouter: AppRouter,
    appRouterOverlay: AppRouterOverlay,
) : BaseComponent(buildContext), RouterComponent {

    override val mainStack: Value<ChildStack<*, RouterComponent.ComponentHolder>> = appRouter.router

    override val overlayStack: Value<ChildStack<*, RouterComponent.ChildWrapper>> = appRouterOverlay.router
}
