package app.di.factories2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The main store's input to the stores screen: a section's id handed on as the stores' selection. */
class RequestExecutorTest {

    @Test
    fun aSectionIdReachesTheStoresScreenAsItsSelection() = runBlocking {
        val producer = RequestExecutor()
        producer.execute("store-7")

        val input = producer.flow().first() as Stores.Config.Selected
        assertEquals("store-7", input.id)
    }
}
