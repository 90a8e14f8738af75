/*
 * Builds the store picker over two stores, filters them by typed text, then picks one and reads
 * the pick from the component's connector flow. The main looper is idled after each input so the
 * work the store posts there runs before the state is read.
 */
package app.feedback.list

import android.os.Looper
import app.model4.StoreRenderer
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import feedback.newstore.select.FeedbackNewStoreSelectState
import feedbackselect.ActionDeps
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback form's store picker, built by its builder over its Dagger graph. */
@RunWith(RobolectricTestRunner::class)
class FeedbackListBuilderTest {

    /**
     * Both stores share projectId 10, so only the titles set them apart. The lowercase query
     * "smart" still keeps "Smart Yunusobod".
     */
    private val korzinka = StoreRenderer(id = 1, projectId = 10, title = "Korzinka Chilonzor")
    private val smart = StoreRenderer(id = 2, projectId = 10, title = "Smart Yunusobod")

    private val deps = object : ActionDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
    }

    @Test
    fun searchFiltersTheShownStoresAndPickingOneIsReportedToTheParent() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val picker = FeedbackListBuilder(deps).build(context, ItemsState(listOf(korzinka, smart))) as FeedbackList

        picker.submitInput("smart")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(smart), (picker.state.value as FeedbackNewStoreSelectState).stores)

        picker.selectItem(smart)
        shadowOf(Looper.getMainLooper()).idle()
        // first() takes the first value on the connector flow. assertSame checks that the exact
        // store instance passed to selectItem comes out.
        val output = runBlocking { picker.connectorState.flow().first() }
        assertSame(smart, (output as FeedbackList.FeedbackListOutput.ItemSelected).item)
    }
}
