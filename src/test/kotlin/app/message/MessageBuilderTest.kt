/*
 * Builds the overlay through MessageBuilder with test deps whose activity launcher records the
 * first argument of each launch call. The test collects the overlay's connector output flow,
 * presses open and then close, and compares the launch list and the output list with one-element
 * lists.
 */
package app.message

import android.os.Looper
import api.fake
import app.contact.support.ContactSupportState
import app.contactsupport2.ContactSupportDeps
import app.headline.Headline
import app.launch.ActivityLauncher
import app.launch.ActivityType
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The contact support overlay, built by its builder over its graph: it shows the headline it was
 * opened with; its open button opens the support, its close button hands Finished on.
 */
@RunWith(RobolectricTestRunner::class)
class MessageBuilderTest {

    private val launched = mutableListOf<Any?>()

    private val deps = object : ContactSupportDeps {
        override val storeFactory = DefaultStoreFactory()
        // Only calls named launch are recorded, and every call to the fake returns null.
        override val activityLauncher = fake<ActivityLauncher> { name, args -> if (name == "launch") launched += args[0]; null }
    }

    @Test
    fun openOpensTheSupportAndCloseHandsFinishedOn() {
        val overlay = MessageBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            MessageHolder(Headline("Call us", "No code came"))
        ) as CallRib
        val outputs = mutableListOf<Any?>()
        // Collected on Unconfined before the clicks so that the Finished event is not missed.
        CoroutineScope(Dispatchers.Unconfined).launch { overlay.connectorState.flow().collect { outputs += it } }
        // The state's message title is the headline's second argument, so the text the holder
        // carries reaches the screen state.
        assertEquals("No code came", (overlay.state.state as ContactSupportState).message.title)

        overlay.onOpenAction()
        overlay.onCloseAction()
        // Drains work posted to the main looper before the lists are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Equality with one-element lists rules out duplicate launches or outputs from the two
        // clicks.
        assertEquals(listOf<Any?>(ActivityType.ViewType), launched)
        assertEquals(listOf<Any?>(CallRib.Event.Finished), outputs)
    }
}
