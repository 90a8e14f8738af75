/*
 * Checks that MelroDorStore publishes exactly one Loading label for the Load intent while its
 * state stays FeatureState.Exhausted.
 */
package app.melrodor

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MelroDorStoreTest {

    @Test
    fun loadPublishesLoadingAndLeavesTheState() {
        val store = MelroDorStore(MelroDorActor(), DefaultStoreFactory())
        val labels = mutableListOf<MelroDorLabel>()
        // The label observer is attached before accept so that the label emitted by Load is
        // captured.
        store.labels(observer(onNext = { labels += it }))

        store.accept(MelroDorIntent.Load)

        assertEquals(listOf<MelroDorLabel>(MelroDorLabel.Loading), labels)
        assertEquals(FeatureState.Exhausted, store.state)
    }
}
