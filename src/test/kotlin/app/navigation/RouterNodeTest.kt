/*
 * Wires AppRouter, AppRouterOverlay and RouterNode onto one RibHost with small builders and checks
 * the stacks that RouterNode exposes. The main stack starts at the rib from FlowBuilder, and
 * PinCode replaces it without leaving a back stack. The overlay shows DeviceRoot and returns to
 * None. A builder whose rib is not a DeviceRootInfoContract makes the overlay throw
 * ClassCastException.
 */
package app.navigation

import app.component2.BaseComponent
import app.deviceinfo.DeviceRootInfoContract
import app.rib2.ContextRibBuilder
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import component.lifecycle.LifecycleComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rib.RibHost

@RunWith(RobolectricTestRunner::class)
class RouterNodeTest {

    /** A rib that only remembers which builder made it. */
    private class Rib(host: RibHost) : BaseComponent(host), LifecycleComponent {
        /**
         * Holds host.getText(); the tests expect the name of the builder that made the rib, for
         * example FlowBuilder.
         */
        val ribId: String = host.getText()
    }

    private class DeviceRootRib(host: RibHost) : BaseComponent(host), DeviceRootInfoContract {
        /**
         * A fixed one-entry stack holding EmptyChild; no test changes it.
         */
        override val overlay: Value<ChildStack<*, DeviceRootInfoContract.DeviceRootInfoChild>> =
            MutableValue(ChildStack("empty", DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild))

        override fun onContinue() = Unit
        override fun onBack() = Unit
        override fun onCloseOverlay() = Unit
    }

    private class FlowBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = Rib(buildContext)
    }

    /**
     * Same body as FlowBuilder; only the class, and so the ribId the tests expect, differs.
     */
    private class PinBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = Rib(buildContext)
    }

    private class DeviceRootBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = DeviceRootRib(buildContext)
    }

    /**
     * The builder is a parameter so that a test can hand the overlay one that makes the wrong rib
     * type.
     */
    private class Root(deviceRootBuilder: ContextRibBuilder = DeviceRootBuilder()) {
        /**
         * One resumed host shared by both routers and the node.
         */
        val host = RibHost(DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, "AppRouterBuilder")
        val appRouter = AppRouter(host, FlowBuilder(), PinBuilder())
        val overlay = AppRouterOverlay(host, deviceRootBuilder, PinBuilder())
        /**
         * The node reads its stacks from both routers; the tests drive the routers and read only
         * the node.
         */
        val node = RouterNode(host, appRouter, overlay)
    }

    @Test
    fun rootShowsTheFlowFirstWithNoOverlay() {
        val root = Root()

        val main = root.node.mainStack.value
        val holder = main.active.instance as RouterComponent.ComponentHolder.RibHolder
        assertEquals("FlowBuilder", (holder.component as Rib).ribId)
        // The first configuration is the only entry, so there is nothing to go back to.
        assertTrue(main.backStack.isEmpty())
        assertSame(RouterComponent.ChildWrapper.NoneChild, root.node.overlayStack.value.active.instance)
    }

    @Test
    fun lockReplacesTheFlowWithThePinCodeScreen() {
        val root = Root()

        // replaceCurrent swaps the active configuration without pushing, so the back stack stays
        // empty.
        root.appRouter.replaceCurrent(AppRouter.Configuration.PinCode)

        val main = root.node.mainStack.value
        assertEquals("PinBuilder", ((main.active.instance.component) as Rib).ribId)
        assertTrue(main.backStack.isEmpty())
    }

    @Test
    fun overlayShowsTheDeviceRootWarningAndGoesBackToNone() {
        val root = Root()

        root.overlay.replaceCurrent(AppRouterOverlay.Configuration.DeviceRoot)
        val shown = root.node.overlayStack.value.active.instance
        assertTrue(shown is RouterComponent.ChildWrapper.DeviceRootChild)
        // shown is smart-cast to DeviceRootChild by the check above, and its component must be the
        // rib from DeviceRootBuilder.
        assertTrue(shown.component is DeviceRootRib)

        root.overlay.replaceCurrent(AppRouterOverlay.Configuration.None)
        assertSame(RouterComponent.ChildWrapper.NoneChild, root.node.overlayStack.value.active.instance)
        // Changing the overlay leaves the main stack on the flow rib.
        assertEquals("FlowBuilder", (root.node.mainStack.value.active.instance.component as Rib).ribId)
    }

    @Test
    fun overlayRejectsABuilderThatMakesNoDeviceRootRib() {
        // FlowBuilder makes a plain Rib, which lacks the DeviceRootInfoContract that the overlay
        // casts to.
        val root = Root(deviceRootBuilder = FlowBuilder())

        // The cast fails when the DeviceRoot child is created during replaceCurrent.
        assertThrows(ClassCastException::class.java) {
            root.overlay.replaceCurrent(AppRouterOverlay.Configuration.DeviceRoot)
        }
    }
}
