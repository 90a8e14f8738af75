/*
 * Checks PayHistoryStore built over PayHistoryExecutor and a DefaultStoreFactory, with a producer
 * that only records the ranges passed to load. Labels are gathered through an observer, so each
 * test compares the effects list and the recorded loads after sending intents.
 */
package app.paymenthistory

import app.history2.PayHistoryInputProducer
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PayHistoryStoreTest {

    /**
     * load only appends its start and end, so a test sees whether the executor asked to load and
     * with which range.
     */
    private class RecordingProducer : PayHistoryInputProducer {
        val loads = mutableListOf<Pair<Long, Long>>()
        override suspend fun load(start: Long, end: Long) {
            loads += start to end
        }
    }

    private fun newStore(producer: PayHistoryInputProducer) =
        PayHistoryStore(PayHistoryExecutor(producer), DefaultStoreFactory())

    @Test
    fun loadRangeShowsContentAndLoadsThatPeriod() {
        val producer = RecordingProducer()
        val store = newStore(producer)
        val effects = mutableListOf<PayHistoryEffect>()
        store.labels(observer(onNext = { effects += it }))

        store.accept(PayHistoryIntent.LoadRange(start = 100L, end = 200L))
        // Runs the work queued on the main looper, so the load started for LoadRange has been
        // recorded before the assertions.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<PayHistoryEffect>(PayHistoryEffect.ShowContent), effects)
        assertEquals(listOf(100L to 200L), producer.loads)
    }

    @Test
    fun retryOnlyShowsLoadingAndSelectCarriesTheRange() {
        val producer = RecordingProducer()
        val store = newStore(producer)
        val effects = mutableListOf<PayHistoryEffect>()
        store.labels(observer(onNext = { effects += it }))
        val range = 1L to 2L

        store.accept(PayHistoryIntent.Retry)
        // The pair is passed as the selection and its parts as from and to; both must come back
        // unchanged in Selected.
        store.accept(PayHistoryIntent.Select(range, from = 1L, to = 2L))

        assertEquals(PayHistoryEffect.ShowLoading, effects[0])
        val selected = effects[1] as PayHistoryEffect.Selected
        assertEquals(range, selected.selection)
        assertEquals(1L to 2L, selected.from to selected.to)
        // Retry does not load again.
        assertEquals(emptyList<Pair<Long, Long>>(), producer.loads)
    }
}
