package app.injection

import app.storelocator.SearchEffects
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stores router's store: its state is the executor's last message, which the router reads
 * (filters set open the region selection's data; a close is a failure).
 */
@RunWith(RobolectricTestRunner::class)
class StoresOuterStoreTest {

    @Test
    fun theStateFollowsTheIntents() {
        val store = IntentStoreImpl(StoreExecutor(SearchEffects()), DefaultStoreFactory())
        assertSame(StoreState.Idle, store.state)

        store.accept(StoreIntent.SetFilters(listOf("city"), listOf("district"), 1, true))
        val loaded = store.state as StoreState.Loaded
        assertEquals(listOf("city") to listOf("district"), loaded.cities to loaded.districts)
        assertEquals(1 to true, loaded.selectedCityId to loaded.showAll)

        store.accept(StoreIntent.Close)
        assertSame(StoreState.Failed, store.state)
    }
}
