package router

import com.arkivanov.decompose.ComponentContext
import S0.Navigation
import S0.Navigations
import S0.RouterFactory
import T0.Router
import android.os.Parcelable
import app.model3.TextSource
import rib.RibHost

abstract class BaseRouterComponent(
    private val buildContext: RibHost,
    private val navigation: Navigation<Parcelable> = Navigations.create(),
) : Navigation<Parcelable> by navigation {
    /**
     * A getter, so every read calls buildRouter() again rather than reusing one router.
     */
    val router: Router<Parcelable, Any> get() = buildRouter()

    protected abstract fun buildRouter(): Router<Parcelable, Any>

    protected abstract fun childFactory(config: Parcelable, childContext: ComponentContext): Any

    protected fun createRouter(
        /**
         * Supplier for the initial stack of configurations.
         */
        initialStack: () -> List<Parcelable> = { emptyList() },

        /**
         * Key under which the router is created.
         */
        key: String = "DefaultRouter",

        /**
         * Whether the router handles the back button.
         */
        handleBackButton: Boolean = false,
    ): Router<Parcelable, Any> {
        // The supplier runs once here; the router's lambda keeps returning this same list.
        val initialStackValue = initialStack()
        // childClass below is taken from the first config, so an empty stack is rejected early.
        require(initialStackValue.isNotEmpty()) { "Initial stack must not be empty" }

        return RouterFactory.create(
            componentContext = buildContext.getComponentContext(),
            navigator = navigation,
            initialStack = { initialStackValue },
            childClass = initialStackValue.first()::class,
            key = key,
            handleBackButton = handleBackButton,
        ) { config: Parcelable, componentContext: ComponentContext ->
            childFactory(config, componentContext)
        }
    }

    protected fun getBuildContext(): TextSource = buildContext
}
