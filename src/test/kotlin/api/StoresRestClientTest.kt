package api

import kotlinx.coroutines.runBlocking
import network.NewsRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** Stores open by their hours at the stand-in's time; news counted after the one seen last. */
@RunWith(RobolectricTestRunner::class)
class StoresRestClientTest {

    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aStoreIsOpenOnlyWithinItsHours() = runBlocking {
        val stores = standIn.retrofit.create(StoresRestClient::class.java)
        // 2026-12-16 23:30 in Tashkent (UTC+5).
        standIn.clock.set(java.time.Instant.parse("2026-12-16T18:30:00Z").toEpochMilli())

        // Read at 23:30 local time, the clock value set just above.
        val data = (stores.getStores() as Result.Success).value.data

        // At 23:30 local time, s-1 is closed and s-2 is open; associate keys each store by its id.
        assertEquals(mapOf("s-1" to false, "s-2" to true), data.stores.associate { it.id to it.isCurrentlyOpen })
        // 05:00 UTC is 10:00 at UTC+5, inside s-1's hours.
        standIn.clock.set(java.time.Instant.parse("2026-12-16T05:00:00Z").toEpochMilli())
        assertEquals(true, (stores.fetchStores() as Result.Success).value.data.stores.first { it.id == "s-1" }.isCurrentlyOpen)
    }

    @Test
    fun newsAreCountedAfterTheKeySeenLast() = runBlocking {
        val news = standIn.retrofit.create(NewsRestClient::class.java)
        assertEquals(1, (news.getNewsCounter("n-2") as Result.Success).value.data)
        assertEquals(3, (news.getNewsCounter("unknown") as Result.Success).value.data)
    }
}
