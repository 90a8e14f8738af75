/*
 * Checks that the phone flow's builder passes the given PhoneNumber into the flow's state and that
 * each of the flow's three actions sends its own event through the connector. Each `build()` call
 * makes a fresh flow on a resumed lifecycle. `outputsOf` opens a collector, runs one action,
 * drains the Robolectric main looper and returns only the events that action produced. The last
 * test shows that `build` accepts only a PhoneNumber argument.
 */
package app.phone.flow

import android.os.Looper
import app.brarira.CardDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneFlowBuilderTest {

    /**
     * CardDependencies supplies only the store factory, so the flow's store runs on a real
     * DefaultStoreFactory.
     */
    private val deps = object : CardDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
    }

    /** Builds the flow the way its routers do: the builder, a child context and the phone number. */
    private fun build(): PhoneFlow {
        // The lifecycle is resumed before building, so the flow starts in the resumed state.
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return PhoneFlowBuilder(deps).build(context, PhoneNumber("998901234567")) as PhoneFlow
    }

    /**
     * Each call opens its own scope and cancels it at the end, so separate actions on the same
     * flow never share an output list.
     */
    private fun PhoneFlow.outputsOf(action: PhoneFlow.() -> Unit): List<Any?> {
        val outputs = mutableListOf<Any?>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // The connector replays its last value; only what the action sends is wanted.
        scope.launch { connectorState.flow().collect { outputs += it } }
        // Draining the main looper lets the collector subscribe and receive the replayed value,
        // which the next line then throws away.
        shadowOf(Looper.getMainLooper()).idle()
        outputs.clear()
        action()
        // Draining again delivers everything the action sent before the scope is cancelled and the
        // list is returned.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return outputs
    }

    @Test
    fun theBuilderGivesTheFlowItsPhoneNumberAndEachActionItsOutcome() {
        val flow = build()
        // The store's state already holds the number given to the builder, with no action sent
        // yet.
        assertEquals("998901234567", (flow.state.state as addcard.store.AddCardState).phoneNumber)

        // `onRetry` sends exactly one PhoneNumberEntered event, carrying the number the builder
        // was given.
        val retried = flow.outputsOf { onRetry() }
        assertEquals(
            "998901234567",
            (retried.single() as PhoneFlow.PhoneFlowEvent.PhoneNumberEntered).phoneNumber,
        )

        // The tag passed to `onTagSelected` comes back unchanged inside a TagEntered event.
        val tagged = flow.outputsOf { onTagSelected("zoodpay-terms") }
        assertEquals("zoodpay-terms", (tagged.single() as PhoneFlow.PhoneFlowEvent.TagEntered).tag)

        // `onBack` sends the single Dismissed object, so it is compared by identity.
        assertSame(PhoneFlow.PhoneFlowEvent.Dismissed, flow.outputsOf { onBack() }.single())
    }

    @Test(expected = ClassCastException::class)
    fun aHostWithoutAPhoneNumberIsRefused() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // Passing a bare String where a PhoneNumber is expected makes `build` throw
        // ClassCastException.
        PhoneFlowBuilder(deps).build(context, "998901234567")
    }
}
