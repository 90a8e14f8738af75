/*
 * Builds the image preview through HomeRibHost over a resumed context and checks its state, its
 * paging, its inflated title view and how it closes. Page changes and closes are read after
 * draining the main looper, where updates are queued. A close shows up as the connector's flow
 * emitting the shared empty screen component.
 */
package app.home.rib

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.imagepreview.ui.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import uz.korzinka.go.R
import app.card.component.FeatureDependencies
import app.imagepreview.ImagePreviewState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The image preview, built by its builder over its Dagger graph. */
@RunWith(RobolectricTestRunner::class)
class HomeRibHostTest {

    @Test
    fun pagesAreFollowedAndBackAsksTheParentToClose() {
        // The dependencies come from a lambda that supplies a fresh DefaultStoreFactory.
        val deps = FeatureDependencies { DefaultStoreFactory() }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // ImagesState takes the start index first, while the store state lists the images and then
        // the index, as the next assertion shows.
        val preview = HomeRibHost(deps).build(context, ImagesState(1, listOf("a.jpg", "b.jpg", "c.jpg"))) as StateView

        assertEquals(ImagePreviewState(listOf("a.jpg", "b.jpg", "c.jpg"), 1), preview.state.state)
        preview.selectPage(2)
        shadowOf(Looper.getMainLooper()).idle()
        // The title is one-based: index 2 of three images reads 3/3.
        assertEquals("3/3", (preview.state.state as ImagePreviewState).title)

        preview.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        // After refresh, the test expects the first connector value to be the empty component
        // instance.
        assertSame(StateView.ScreenComponent.EmptyImpl.INSTANCE, runBlocking { preview.connectorState.flow().first() })
    }

    @Test
    fun theViewShowsThePageNumberAndItsBackButtonClosesThePreview() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val preview = HomeRibHost(FeatureDependencies { DefaultStoreFactory() })
            .build(DefaultComponentContext(lifecycle), ImagesState(0, listOf("a.jpg", "b.jpg"))) as StateView
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        // Inflates the preview's view into a plain FrameLayout under the same lifecycle, so the
        // title follows the preview's state.
        val view = DefaultViewContext(parent, lifecycle).createView(preview)
        assertEquals("1/2", view.findViewById<TextView>(R.id.image_preview_title).text.toString())

        preview.selectPage(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Index 1 of two images reads 2/2.
        assertEquals("2/2", view.findViewById<TextView>(R.id.image_preview_title).text.toString())

        // The back button drops taps within half a second of the last one, which the shared throttle
        // keeps across tests; start it afresh and let the clock pass that.
        throttle.ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.findViewById<android.view.View>(R.id.image_preview_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // withTimeout caps the wait for the first emission at five seconds, so a missing close
        // fails instead of hanging.
        assertSame(StateView.ScreenComponent.EmptyImpl.INSTANCE, runBlocking { withTimeout(5_000) { preview.connectorState.flow().first() } })
    }
}
