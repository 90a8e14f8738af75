/*
 * Builds an ImagePreviewComponent straight from its executor, a start state, a
 * StateKeeperDispatcher and a DefaultStoreFactory. It then feeds the component intents and checks
 * the title, the emitted labels and the position a restored store reads back.
 */
package app.imagepreview

import app.home.rib.ImagesState
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagePreviewStoreTest {

    private val images = listOf("https://img/1", "https://img/2", "https://img/3")

    @Test
    fun pagingMovesTheTitleAndTheSavedPositionComesBack() {
        val keeper = StateKeeperDispatcher()
        val store = ImagePreviewComponent(ImagePreviewExecutor(), ImagesState(0, images), keeper, DefaultStoreFactory())
        val labels = mutableListOf<ImagePreviewLabel>()
        // Labels are collected only from this subscription on, so only those published afterwards
        // land in the list.
        store.labels(observer(onNext = { labels += it }))
        assertEquals("1/3", store.state.title)

        store.accept(ImagePreviewIntent.SelectPage(2))
        store.accept(ImagePreviewIntent.Refresh)

        assertEquals("3/3", store.state.title)
        assertEquals(listOf<ImagePreviewLabel>(ImagePreviewLabel.Refreshed), labels)
        // The second store again starts from index 0 but reads the saved bundle, so position 2
        // must come from the kept state.
        val restored = ImagePreviewComponent(
            ImagePreviewExecutor(),
            ImagesState(0, images),
            StateKeeperDispatcher(keeper.save()),
            DefaultStoreFactory(),
        )
        assertEquals(2, restored.state.position)
        assertEquals(images, restored.state.images)
    }
}
