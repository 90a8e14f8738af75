package api

import kotlinx.coroutines.runBlocking
import network.NewsRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** One news, as the news details ask for it by its id; an id the server lacks fails. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailsRestTest {

    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aNewsIsGivenByItsIdAndAnUnknownIdFails() = runBlocking {
        val news = standIn.retrofit.create(NewsRestClient::class.java)
        val found = (news.getNews("n-1") as Result.Success).value.data
        assertEquals("n-1", found.sapId)
        assertEquals("New store in Chilonzor", found.title)
        assertTrue(news.getNews("n-404") is Result.Failure)
    }
}
