package app.rib.router

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.StandIn
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.navigation4.NewsComponent
import app.navigation4.NewsMainRouter
import app.navigation4.NewsRouterBuilder
import app.news2.NewsListState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import feature.NewsMainDependencies
import java.lang.reflect.Proxy
import java.time.Duration
import network.NewsRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.NewsSupport
import throttle.ClickThrottle
import uz.korzinka.go.R

/** The news section's view over the news its builder made: the list from the backend stand-in, and a tapped news opening its page. */
@RunWith(RobolectricTestRunner::class)
class NewsViewTest {

    private val standIn = StandIn()

    private val deps = object : NewsMainDependencies {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, _, _ ->
            listOf("8600123412341234")
        } as NewsDao
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val newsSupport = object : NewsSupport {
            override fun markNewsShown() {}
            override fun getLastNewsTime(): String? = null
        }
        override val newsRestClient: NewsRestClient = standIn.retrofit.create(NewsRestClient::class.java)
        override val storeFactory = DefaultStoreFactory()
        override val activityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java)
        ) { _, _, _ -> null } as ActivityLauncher
    }

    @After
    fun stop() = standIn.stop()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("not reached", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun FrameLayout.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListShowsTheNewsAndATappedOneOpensItsPage() {
        val lifecycle = LifecycleRegistry()
        val news = NewsRouterBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as NewsComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        parent.addView(DefaultViewContext(parent, lifecycle).createView(news))
        lifecycle.resume()

        val list = (news.stack.value.active.instance as NewsComponent.Child.ListChild).rib
        await { (list.state.state as NewsListState).requestNewsState.isSuccess }
        parent.layOut()
        val recycler = parent.findViewById<RecyclerView>(R.id.news_list)
        val first = (list.state.state as NewsListState).news.items.first()
        assertTrue(recycler.texts().toString(), first.title in recycler.texts())

        // The last accepted click is one app-wide time; half a second after it a click passes.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { first.title in it.texts() }
        row.performClick()
        await { news.stack.value.active.instance is NewsComponent.Child.DetailsChild }
        assertEquals(first.id, (news.stack.value.active.configuration as NewsMainRouter.Configuration.Details).newsId)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, parent.findViewById<View>(R.id.news_list))
    }
}
