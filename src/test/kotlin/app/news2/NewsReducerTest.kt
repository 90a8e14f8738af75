/*
 * Tests that call NewsReducer directly, with no store around it, through a small run helper. One
 * test checks that SetItems replaces the items and records the page number and last-page flag. The
 * other checks that each request message leaves only its own flag set in requestNewsState.
 */
package app.news2

import com.arkivanov.mvikotlin.core.store.Reducer
import news3.NewsListItemRenderer
import org.junit.Assert.assertEquals
import org.junit.Test

class NewsReducerTest {

    /**
     * reduce is an extension on the state, declared inside Reducer, so with(this) brings it into
     * scope and lets it be called as a plain function.
     */
    private fun Reducer<NewsListState, NewsMessage>.run(state: NewsListState, msg: NewsMessage) =
        with(this) { state.reduce(msg) }

    /**
     * Only the id and the title vary between items; every other field is a fixed string.
     */
    private fun item(id: String) = NewsListItemRenderer(id, "body", "2026-01-01", "body", "head", "img", "thumb", "title $id")

    @Test
    fun setItemsReplacesTheListAndKeepsTheNextPageToRequest() {
        val reducer = NewsReducer()
        val start = NewsListState(cardNumbers = "1,2", news = NewsListState.ListState(listOf(item("a"))))

        val next = reducer.run(start, NewsMessage.SetItems(listOf(item("a"), item("b")), currentPage = 3, isLastPage = true))

        assertEquals(listOf("a", "b"), next.news.items.map { it.id })
        assertEquals(3, next.currentPage)
        assertEquals(true, next.news.isLastPage)
        // Card numbers are left as they were.
        assertEquals("1,2", next.cardNumbers)
    }

    @Test
    fun requestMessagesLeaveExactlyOneFlagSet() {
        val reducer = NewsReducer()
        // Each step starts from the previous result, so the equality checks also prove the earlier
        // flag was cleared.
        val loading = reducer.run(NewsListState(), NewsMessage.ShowLoading)
        assertEquals(NewsListState.RequestNewsState(isLoading = true), loading.requestNewsState)

        val failed = reducer.run(loading, NewsMessage.ShowFailure)
        assertEquals(NewsListState.RequestNewsState(isFailure = true), failed.requestNewsState)

        val succeeded = reducer.run(failed, NewsMessage.ShowSuccess)
        assertEquals(NewsListState.RequestNewsState(isSuccess = true), succeeded.requestNewsState)
    }
}
