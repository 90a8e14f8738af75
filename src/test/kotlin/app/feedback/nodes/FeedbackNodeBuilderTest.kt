/*
 * Builds the description sheet through its builder and checks that onClose emits Closed on its
 * connector flow.
 */
package app.feedback.nodes

import app.cache.Connectable
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selriren.description.SelriRenDescriptionDependencies

/** The home overlay's SelriRen description sheet, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class FeedbackNodeBuilderTest {

    @Test
    fun theSheetTellsTheHomeItWasClosed() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The dependencies object overrides nothing, so building and closing the sheet needs none
        // of its members.
        val sheet = FeedbackNodeBuilder(object : SelriRenDescriptionDependencies {})
            .buildWithoutData(context) as SelriRenDescriptionComponent

        sheet.onClose()

        // The cast to Connectable gives access to connectorState, and first() takes the value the
        // close produced.
        val told = runBlocking { (sheet as Connectable).connectorState.flow().first() }
        assertSame(SelriRenDescriptionComponent.Output.Closed, told)
    }
}
