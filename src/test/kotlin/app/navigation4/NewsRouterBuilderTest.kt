/*
 * Robolectric tests that build the news flow through NewsRouterBuilder over a hand-made
 * NewsMainDependencies and follow it through the Decompose child stack exposed as news.stack. Both
 * tests wait for the list's store to report a successful request from StandIn before they act.
 * They poll with await, which drains the main looper between checks. The first test opens and
 * closes a news item through the list component alone. The second puts the router's view into an
 * activity's view tree, finds the item's row and taps it.
 */
package app.navigation4

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.injection.factory.NewsDetailsState
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.news2.NewsListState
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import feature.NewsMainDependencies
import java.lang.reflect.Proxy
import network.NewsRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.NewsSupport
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.rib.router.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import throttle.ClickThrottle
import uz.korzinka.go.R

/**
 * The news, built by their builder over their graph: the list comes first, and a news opened in it
 * shows its details above it, loaded from the backend stand-in; closing them goes back to the list
 * for good; their view (`app.rib.router.createView`) lists the news and opens a tapped one.
 */
@RunWith(RobolectricTestRunner::class)
class NewsRouterBuilderTest {

    /**
     * newsRestClient is created from this instance's Retrofit, so list and details requests go to
     * whatever standIn answers. JUnit makes a new test instance per method, so each test gets its
     * own, which stop() shuts down afterwards.
     */
    private val standIn = StandIn()

    /**
     * Every collaborator the builder asks for. Analytics, banners and the support calls do nothing
     * here, so data comes only from the network client and the DAO.
     */
    private val deps = object : NewsMainDependencies {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        // A dynamic proxy answers every NewsDao method, whatever its name or arguments, with the
        // same one-element list of strings.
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
        // Every ActivityLauncher call on this proxy returns null, so no activity is launched.
        override val activityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java)
        ) { _, _, _ -> null } as ActivityLauncher
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Runs up to 250 rounds, 20 ms apart. Each round first runs all pending main-looper tasks,
     * then returns the first non-null value. Idling is needed because results posted to the main
     * thread run only when Robolectric's paused looper is idled. If nothing shows up after about 5
     * seconds of sleeping, it throws with the label.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("no $what")
    }

    @Test
    fun aNewsOpenedInTheListShowsItsDetailsAboveIt() {
        // The cast to NewsComponent exposes stack. The lifecycle is resumed before building, while
        // the second test resumes only after attaching the view.
        val news = NewsRouterBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as NewsComponent
        // Right after building, the list is the active entry. The cast throws if another child is
        // active.
        val list = (news.stack.value.active.instance as NewsComponent.Child.ListChild).rib
        // takeIf turns a state whose request has not yet succeeded into null, so await keeps
        // polling until the loaded items are in the state.
        val loaded = await("list") { (list.state.state as NewsListState).takeIf { it.requestNewsState.isSuccess } }

        // Handing the item with id n-1 to setItemRenderer is how the list opens details. The
        // details child appears only after pending work runs, hence the await.
        list.setItemRenderer(loaded.news.items.first { it.id == "n-1" })
        val details = await("details") { (news.stack.value.active.instance as? NewsComponent.Child.DetailsChild)?.rib }
        // newsDetailsData stays null until the details request has answered.
        val shown = await("news") { (details.getState().state as NewsDetailsState).newsDetailsData }
        assertEquals("New store in Chilonzor", shown.title)
        // The list stays underneath as the first stack entry, and the active Details configuration
        // carries the opened id.
        assertTrue(news.stack.value.items.first().configuration is NewsMainRouter.Configuration.ListConfig)
        assertEquals("n-1", (news.stack.value.active.configuration as NewsMainRouter.Configuration.Details).newsId)

        // onClose pops the details, and the list becomes active again.
        details.onClose()
        await("list again") { news.stack.value.active.instance as? NewsComponent.Child.ListChild }
        // Ten more drain rounds give any delayed navigation time to run, so the size check sees
        // the settled stack: the list alone, with no details pushed back.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, news.stack.value.items.size)
    }

    /**
     * Gathers the text of every TextView under this view, depth first in child order. Views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Gives the frame an exact 1080 by 4000 pixel size and lays it out, so the RecyclerView
     * creates and attaches its rows. Without a layout pass it has no children to search. The idle
     * then runs work posted during layout.
     */
    private fun FrameLayout.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListShowsTheNewsAndATappedOneOpensItsPage() {
        // This one registry backs both the component context and the view context, so the single
        // resume below drives both.
        val lifecycle = LifecycleRegistry()
        val news = NewsRouterBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as NewsComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The wrapper gives inflated layouts the attributes of the app theme.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // createView builds the router's view for the component's stack and ties it to the same
        // lifecycle.
        parent.addView(DefaultViewContext(parent, lifecycle).createView(news))
        lifecycle.resume()

        val list = (news.stack.value.active.instance as NewsComponent.Child.ListChild).rib
        await("list") { (list.state.state as NewsListState).takeIf { it.requestNewsState.isSuccess } }
        parent.layOut()
        val recycler = parent.findViewById<RecyclerView>(R.id.news_list)
        val first = (list.state.state as NewsListState).news.items.first()
        // The failure message lists every text found, so a mismatch shows what the rows displayed.
        assertTrue(recycler.texts().toString(), first.title in recycler.texts())

        // The last accepted click is one app-wide time; half a second after it a click passes.
        ClickThrottle.lastClickTime = 0L
        // Moves the looper clock on by a second, well past the throttle window measured from the
        // reset time of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Rows are the RecyclerView's direct children. The one showing the first item's title is
        // tapped.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { first.title in it.texts() }
        row.performClick()
        await("details") { news.stack.value.active.instance as? NewsComponent.Child.DetailsChild }
        assertEquals(first.id, (news.stack.value.active.configuration as NewsMainRouter.Configuration.Details).newsId)
        shadowOf(Looper.getMainLooper()).idle()
        // Once details are active, the stack view has swapped out the list's view, so news_list is
        // no longer in the tree.
        assertEquals(null, parent.findViewById<View>(R.id.news_list))
    }
}
