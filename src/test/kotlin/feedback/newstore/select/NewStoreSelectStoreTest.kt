/*
 * Tests the new-store-select store, built from its executor, an item payload and a state keeper.
 * The payload serves as both the executor's source and the starting list. Search intents filter
 * it, a selection is published as a label, and saved search text comes back on a new store. Every
 * intent goes through idle, which drains the main looper before the assertions run.
 */
package feedback.newstore.select

import android.os.Looper
import app.feedback.list.ItemsState
import app.model4.StoreRenderer
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewStoreSelectStoreTest {

    private val korzinka = StoreRenderer(id = 1, projectId = 10, title = "Korzinka Chilonzor")
    private val smart = StoreRenderer(id = 2, projectId = 10, title = "Smart Yunusobod")
    private val payload = ItemsState(listOf(korzinka, smart))

    private fun store(stateKeeper: StateKeeperDispatcher = StateKeeperDispatcher()) =
        NewStoreSelectStore(SelectStoreExecutor(payload), payload, stateKeeper, DefaultStoreFactory())

    /**
     * Runs the block, then drains the main looper so work the store posted there has finished.
     */
    private fun <T> Store<*, *, *>.idle(block: () -> T): T = block().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun searchFiltersStoresByTitleIgnoringCaseAndClearBringsAllBack() {
        val store = store()
        assertEquals(listOf(korzinka, smart), store.state.stores)

        store.idle { store.accept(NewStoreSelectIntent.Search("SMART")) }
        // Matching ignores case, so "SMART" keeps only smart, while the search text is stored
        // exactly as typed.
        assertEquals("SMART", store.state.search)
        assertEquals(listOf(smart), store.state.stores)

        store.idle { store.accept(NewStoreSelectIntent.Clear) }
        // Clear empties the search and brings back the full payload in its original order.
        assertEquals("", store.state.search)
        assertEquals(listOf(korzinka, smart), store.state.stores)
    }

    @Test
    fun selectingAStorePublishesItAndKeepsTheList() {
        val store = store()
        val selected = mutableListOf<StoreRenderer>()
        // The cast fails for any label other than StoreSelected.
        store.labels.onEach { selected += (it as NewStoreSelectLabel.StoreSelected).item }
            .launchIn(CoroutineScope(Dispatchers.Main.immediate))

        store.idle { store.accept(NewStoreSelectIntent.SelectStore(smart)) }

        assertSame(smart, selected.single())
        // Selecting a store publishes it but does not filter the list.
        assertEquals(listOf(korzinka, smart), store.state.stores)
    }

    @Test
    fun savedSearchWinsOverThePayloadWhenTheScreenIsRecreated() {
        val keeper = StateKeeperDispatcher()
        val first = store(keeper)
        first.idle { first.accept(NewStoreSelectIntent.Search("chilonzor")) }
        val saved = keeper.save()

        // This store gets no search intent but is restored from the saved state, so "chilonzor"
        // returns and the list is filtered by it again.
        val restored = store(StateKeeperDispatcher(saved))

        assertEquals("chilonzor", restored.state.search)
        assertEquals(listOf(korzinka), restored.state.stores)
    }
}
