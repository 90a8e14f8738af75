/*
 * Base for components that own a Decompose child stack. The class is its own StackNavigation by
 * delegating to navigation, and that same object is the source of the stack built in createRouter,
 * so push and pop calls on the component drive the stack. Subclasses supply buildRouter, which may
 * call createRouter, and createChild to build each child; router calls buildRouter once, on first
 * read.
 */
package router

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import android.os.Parcelable
import app.model3.TextSource
import rib.RibHost

abstract class BaseRouterComponent<C : Parcelable, T : Any>(
    private val buildContext: RibHost,
    private val navigation: StackNavigation<C> = StackNavigation(),
) : StackNavigation<C> by navigation {
    /**
     * Built on first read and reused, so buildRouter() runs only once.
     */
    val router: Value<ChildStack<C, T>> by lazy { buildRouter() }

    protected abstract fun buildRouter(): Value<ChildStack<C, T>>

    protected abstract fun createChild(config: C, childContext: ComponentContext): T

    protected fun createRouter(
        /**
         * Supplier for the initial stack of configurations.
         */
        initialStack: () -> List<C> = { emptyList() },

        /**
         * Key under which the router is created.
         */
        key: String = "DefaultRouter",

        /**
         * Whether the router handles the back button.
         */
        handleBackButton: Boolean = false,
    ): Value<ChildStack<C, T>> {
        // The supplier runs once here, so the check and childStack see the same list; the default
        // empty supplier always fails the check below.
        val initialStackValue = initialStack()
        require(initialStackValue.isNotEmpty()) { "Initial stack must not be empty" }

        // Each configuration on the stack gets its own ComponentContext and is handed to
        // createChild to build its child.
        return buildContext.componentContext.childStack(
            source = navigation,
            serializer = null,
            initialStack = { initialStackValue },
            key = key,
            handleBackButton = handleBackButton,
        ) { config: C, componentContext: ComponentContext ->
            createChild(config, componentContext)
        }
    }

    /**
     * Exposes the host through its TextSource type.
     */
    protected fun getBuildContext(): TextSource = buildContext
}
