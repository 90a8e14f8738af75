/*
 * Builds the news list through NewsComponentBuilder and loads it from the StandIn backend. The
 * dependencies record analytics names, banners and markNewsShown calls, and the DAO proxy answers
 * one card number. open() builds the component on a resumed lifecycle and collects its connector
 * outputs. awaitLoaded polls the store state until the request ends in success or failure. The
 * failure test stops the backend before building, and the running flag keeps @After from stopping
 * it twice.
 */
package news4

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.message2.BannerResult
import app.news2.NewsListState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.NewsRestClient
import news.list.NewsListDeps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.NewsSupport

/** The news list, built by its builder, loading its pages from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsComponentBuilderTest {

    private val standIn = StandIn()
    private val events = mutableListOf<String>()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Counts markNewsShown calls; one load should count once.
     */
    private var shown = 0
    private val deps = object : NewsListDeps {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        // The card DAO answers the card numbers the news are asked for.
        override val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, _, _ ->
            listOf("8600123412341234")
        } as NewsDao
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val newsSupport = object : NewsSupport {
            override fun markNewsShown() { shown++ }
            // No last news time is stored.
            override fun getLastNewsTime(): String? = null
        }
        override val newsRestClient: NewsRestClient = standIn.retrofit.create(NewsRestClient::class.java)
        override val storeFactory = DefaultStoreFactory()
    }

    private var running = true

    @After
    fun stop() {
        if (running) standIn.stop()
    }

    /**
     * Each call builds a fresh component on a resumed lifecycle and returns it with a list that
     * collects its outputs on the main dispatcher.
     */
    private fun open(): Pair<NewsComponent, MutableList<Any?>> {
        val news = NewsComponentBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as NewsComponent
        val out = mutableListOf<Any?>()
        news.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return news to out
    }

    /**
     * Polls up to 250 times, idling the looper and then sleeping 20 ms, so about 5 s. It returns
     * the first state whose request has succeeded or failed and throws if neither happens in time.
     */
    private fun NewsComponent.awaitLoaded(): NewsListState {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = state.state as NewsListState
            if (state.requestNewsState.isSuccess || state.requestNewsState.isFailure) return state
            Thread.sleep(20)
        }
        error("the news did not load")
    }

    @Test
    fun theFirstPageLoadsNewestFirstAndAnItemWithoutBodyOpensWithoutDetails() {
        val (news, out) = open()

        val state = news.awaitLoaded()
        // The backend's items come back newest first, and three items fill the only page, so
        // isLastPage is set.
        assertEquals(listOf("n-3", "n-2", "n-1"), state.news.items.map { it.id })
        // cardNumbers comes from the DAO proxy's one number.
        assertEquals("8600123412341234", state.cardNumbers)
        assertTrue(state.news.isLastPage)
        assertEquals(1, shown)

        // The second item, n-2, has no body, so opening it emits OpenNews with a null article;
        // onRetry then emits Empty.
        news.setItemRenderer(state.news.items[1])
        news.onRetry()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = out[0] as NewsComponent.Intent2.OpenNews
        assertEquals("n-2", opened.newsId)
        assertNull(opened.article)
        assertEquals(NewsComponent.Intent2.Empty, out[1])
    }

    @Test
    fun aFailedLoadShowsABannerAndKeepsTheList() {
        // With the backend stopped before the component is built, the first page request fails.
        standIn.stop()
        running = false
        val (news, _) = open()

        val state = news.awaitLoaded()
        assertTrue(state.requestNewsState.isFailure)
        // The failed load keeps the empty list and shows exactly one failure banner.
        assertTrue(state.news.items.isEmpty())
        assertTrue(banners.single() is BannerResult.Failure)
    }
}
