/*
 * Builds the news details screen through NewsScreenFactory with recording doubles for every
 * dependency and checks three paths: loading by id, showing news the request already carries, and
 * a failed load. Each double appends to a list (asked ids, banners, launched activities) that the
 * tests assert on. answer decides what getNews returns, so a test must set it before calling open.
 * Work is posted to the Robolectric main looper, so after each action a test calls idle before it
 * reads getState or the connector.
 */
package app.web3

import analytics3.AnalyticsManager
import android.os.Looper
import app.connector.ConnectorState
import app.injection.factory.NewsDetailsState
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import app.news.NewsDetailsResponse
import app.news.details.NewsDetailsDeps
import app.news.details2.NewsDetailsData
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import network.NewsRestClient
import news.NewsResponse
import news2.NewsPaginationList
import app.news.counter.NewsCounterResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result

/**
 * The news details, built by their builder over their graph: the store loads the news the request
 * names unless the request brings it, links open in the browser, and closing goes to the parent.
 */
@RunWith(RobolectricTestRunner::class)
class NewsScreenFactoryTest {

    /**
     * Every id passed to getNews, in call order; stays empty when the request already holds the
     * news.
     */
    private val asked = mutableListOf<String>()
    private val banners = mutableListOf<BannerResult>()
    private val launched = mutableListOf<ActivityType>()
    /**
     * Read at each getNews call, so replacing it before open changes what the screen loads; the
     * third test swaps in a Failure.
     */
    private var answer: Result<NewsDetailsResponse> = Result.Success(
        NewsDetailsResponse(NewsResponse("n-1", "2026-11-20 10:00:00", "The store opens.", "Opening", "n-1.png", "n-1-thumb.png", "New store"))
    )

    private val deps = object : NewsDetailsDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // A dynamic proxy: a call named launch appends its first argument, and every call answers
        // null.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java)
        ) { _, method, args -> if (method.name == "launch") launched += args[0] as ActivityType; null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = Proxy.newProxyInstance(
            AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)
        ) { _, _, _ -> null } as AnalyticsManager
        override val dispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            // Unconfined runs the io work on the calling thread, so getNews finishes inside the
            // main looper tasks that idle drains.
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Default
        }
        override val newsRestClient = object : NewsRestClient {
            // Both throw an IllegalStateException through error, so any call to them fails the
            // test.
            override suspend fun getNewsCounter(key: String): Result<NewsCounterResponse> = error("not asked")
            override suspend fun fetchNews(page: Int): Result<NewsPaginationList> = error("not asked")
            override suspend fun getNews(id: String): Result<NewsDetailsResponse> = answer.also { asked += id }
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
    }

    /**
     * Drains the main looper three times, so that tasks posted by tasks that just ran also get
     * their turn.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    private fun open(request: NewsRequest): WebContentComponent {
        // A resumed lifecycle lets the component start its work as soon as it is built.
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return NewsScreenFactory(deps).build(context, request) as WebContentComponent
    }

    private fun WebContentComponent.details() = (getState().state as NewsDetailsState)

    @Test
    fun theNewsIsLoadedByItsIdAndLinksOpenAndClosingIsHandedOn() {
        val screen = open(NewsRequest("n-1", null))
        idle()
        assertEquals(listOf("n-1"), asked)
        // The shown data takes the response's third, second, fifth and last values, and keeps the
        // date exactly as the response gave it.
        assertEquals(NewsDetailsData("The store opens.", "2026-11-20 10:00:00", "n-1.png", "New store"), screen.details().newsDetailsData)
        assertEquals(false, screen.details().loadingState)

        screen.onUrlClick("https://example.org/a")
        assertEquals("https://example.org/a", (launched.single() as ActivityType.WebUrlType).url)

        screen.onClose()
        idle()
        // onClose leaves Host.Empty.INSTANCE as the connector's latest value, which is the signal
        // for the parent to close the screen.
        assertSame(WebContentComponent.Host.Empty.INSTANCE, screen.connectorState.lastSeen())
    }

    @Test
    fun newsTheRequestBringsIsShownWithItsDateFormattedAndNotAskedFor() {
        // The request already holds the data, so the store must not call getNews.
        val screen = open(NewsRequest("n-2", NewsDetailsData("Body", "2026-12-03 10:00:00", "n-2.png", "Title")))
        idle()
        assertTrue(asked.isEmpty())
        val shown = screen.details().newsDetailsData!!
        assertEquals("Title", shown.title)
        // Unlike loaded news, a date the request brings is reformatted: the day without a leading
        // zero comes first, and the year, a comma and the time come last. Passing shown.date as
        // the message prints the actual value if the check fails.
        assertTrue(shown.date, shown.date.startsWith("3 ") && shown.date.endsWith("2026, 10:00"))
    }

    @Test
    fun aFailedLoadShowsTheErrorBannerKeepsNoDataAndClosesTheScreen() {
        // Must be set before open, because the store asks for the news while it is being built.
        answer = Result.Failure(IllegalStateException("offline"))
        val screen = open(NewsRequest("n-3", null))
        idle()
        // The failure is reported exactly once.
        assertEquals(1, banners.size)
        assertNull(screen.details().newsDetailsData)
        assertEquals(false, screen.details().loadingState)
        // A failed load closes the screen the same way onClose does.
        assertSame(WebContentComponent.Host.Empty.INSTANCE, screen.connectorState.lastSeen())
    }

    /**
     * Waits up to 1000 ms for the first value of the connector flow and returns null on timeout,
     * which then fails assertSame.
     */
    private fun ConnectorState.lastSeen(): Any? = runBlocking { withTimeoutOrNull(1000) { flow().first() } }
}
