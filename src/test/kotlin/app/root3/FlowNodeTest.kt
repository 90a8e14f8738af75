/*
 * Builds a FlowNode over a RootComponent whose three builders each make a Rib, plus a CacheHolder
 * connector. The tests check which builder's rib the node shows and which connector values its
 * flow passes on. RootComponent is the router the node follows: replaceCurrent on it changes the
 * node's stack. shown() reads the active Rib's ribId, which the tests compare with builder class
 * names.
 */
package app.root3

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.rib2.ContextRibBuilder
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import component.lifecycle.LifecycleComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rib.RibHost

@RunWith(RobolectricTestRunner::class)
class FlowNodeTest {

    /** A rib that only remembers which builder made it. */
    private class Rib(host: RibHost) : BaseComponent(host), LifecycleComponent {
        /**
         * The tests expect the host text to be the builder's class name, such as "AuthBuilder".
         */
        val ribId: String = host.getText()
    }

    private class AuthBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = Rib(buildContext)
    }

    private class PinCodeBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = Rib(buildContext)
    }

    private class MainBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = Rib(buildContext)
    }

    /**
     * One resumed host is shared by the router and the node.
     */
    private val host = RibHost(DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, "FlowBuilder")
    private val router = RootComponent(host, AuthBuilder(), PinCodeBuilder(), MainBuilder())
    private val connector = CacheHolder()
    private val node = FlowNode(host, router, connector)

    private fun shown(): String = ((node.stack.value.active.instance as RootChild.Screen).component as Rib).ribId

    @Test
    fun flowStartsOnTheAuthFlowAndTheLockReplacesIt() {
        assertEquals("AuthBuilder", shown())

        // replaceCurrent swaps the active entry, leaving the back stack empty.
        router.replaceCurrent(RootComponent.Configuration.PinCode)

        assertEquals("PinCodeBuilder", shown())
        assertTrue(node.stack.value.backStack.isEmpty())
    }

    @Test
    fun flowGivesOnlyTheFlowOutputsHandedToItsConnector() = runBlocking {
        // An UNDISPATCHED start on Unconfined runs the collector up to its first suspension right
        // away, so it is subscribed before the emits below.
        val outputs = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            // take(2) ends collection after two outputs, which lets await() return.
            node.getFlow().invoke().take(2).toList()
        }

        // A value that is not a FlowRoot.Output is dropped and does not count toward take(2).
        connector.connectorState.emit("not an output")
        connector.connectorState.emit(FlowRoot.Output.StateChanged(true))
        connector.connectorState.emit(FlowRoot.Output.StateChanged(false))

        assertEquals(listOf(true, false), outputs.await().map { (it as FlowRoot.Output.StateChanged).isEnabled() })
    }
}
