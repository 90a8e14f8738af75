package app.home.rib

import android.os.Looper
import app.card.component.FeatureDependencies
import app.imagepreview.ImagePreviewState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
        val deps = FeatureDependencies { DefaultStoreFactory() }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val preview = HomeRibHost(deps).build(context, ImagesState(1, listOf("a.jpg", "b.jpg", "c.jpg"))) as StateView

        assertEquals(ImagePreviewState(listOf("a.jpg", "b.jpg", "c.jpg"), 1), preview.state.state)
        preview.selectPage(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3/3", (preview.state.state as ImagePreviewState).title)

        preview.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(StateView.ScreenComponent.EmptyImpl.INSTANCE, runBlocking { preview.connectorState.flow().first() })
    }
}
