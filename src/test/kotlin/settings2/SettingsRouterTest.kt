/*
 * Builds the home catalog tab with SettingsRouter over CatalogMainDependencies made of working
 * parts: an in-memory Room CardsDb, a Retrofit client on the StandIn, and a repository from
 * QuintupleFactory over these plus a preference store. The first test reads CatalogMainState
 * directly and then collects the tab's outputs after story clicks. The second test creates the
 * tab's view in a themed activity, lays it out, checks the texts it shows and taps a story through
 * the view. Server answers arrive on other threads, so both tests wait with awaitMain before
 * asserting. After each test the StandIn is stopped and the database closed.
 */
package settings2

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import api.StandIn
import app.analytics.base.EventParams
import app.card4.CardsDb
import app.card4.CatalogDaoImpl
import app.card4.ListRepository
import app.catalog.store.CatalogPreferenceStore
import app.catalog3.CatalogMainState
import app.core.QuintupleFactory
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.migration.CatalogRepository
import app.network.EventBus
import app.renderer.BigProductViewRenderer
import app.renderer.SmallProductViewRenderer
import banner.MessageBannerManager
import catalog.main.CatalogMainDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.LocaleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesWrapper
import throttle.ClickThrottle
import up.createView
import uz.korzinka.go.R

/** The home's catalog tab (settings2.SettingsRouter, graph catalog.main.CatalogMainBuilder) on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsRouterTest {

    private val standIn = StandIn()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO query on the main thread, where these tests call it;
     * Room otherwise throws IllegalStateException for such queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, CardsDb::class.java).allowMainThreadQueries().build()
    /**
     * Collects every banner the tab shows, so the first test can check that none appeared.
     */
    private val banners = mutableListOf<BannerResult>()
    private val locale = object : LocaleManager {
        // The locale is always Russian, and both the repository and languageSourceSupport get it
        // from here.
        override fun getLocale(): Locale = Locale("ru")
        override fun setLocale(locale: Locale) {}
    }

    private val deps = object : CatalogMainDependencies {
        override val listRepository: ListRepository = CatalogDaoImpl(db)
        override val catalogRestClient: EventBus = standIn.retrofit.create(EventBus::class.java)
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        // The arguments go in this order: the DAO, a preference store on its own SharedPreferences
        // file "catalog_main_test", the REST client, the dispatchers and the locale manager.
        override val requestSupport: CatalogRepository = QuintupleFactory.newInstance(
            listRepository,
            CatalogPreferenceStore(PreferencesWrapper(app.getSharedPreferences("catalog_main_test", 0))),
            catalogRestClient, dispatcherProvider, locale,
        )
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // A dynamic proxy whose handler returns null for every method called on it.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val languageSourceSupport = object : support.LanguageSourceSupport {
            override fun getLocale(): Locale = locale.getLocale()
        }
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val catalogMainInputProducer = CatalogMainInputProducer()
        // A function rather than a property, so each call builds a new AndroidResourceProvider on
        // the application.
        override fun resourceManager(): ResourceManager = AndroidResourceProvider(app)
    }

    @After
    fun stop() {
        standIn.stop()
        db.close()
    }

    /** Runs the main looper (its clock too, for the store's short waits) until [done], while the server calls finish on their own threads. */
    private fun awaitMain(done: () -> Boolean) {
        // Each round moves the looper clock 20 ms and then sleeps 20 ms of real time, so at most
        // 250 rounds give about 5 s of each. It returns without failing if done never holds.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theTabShowsTheServersStoriesCategoriesAndProducts() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The tab is built with null as its data.
        val tab = SettingsRouter(deps).build(context, null) as SettingsView
        // A lambda, so each call reads the tab's current state rather than a snapshot taken now.
        val state = { tab.state.state as CatalogMainState }

        // Waits for stories and categories only; the products are asserted afterwards without a
        // further wait.
        awaitMain { state().stories.isNotEmpty() && state().categories.list.isNotEmpty() }

        assertEquals(listOf("Winter prices", "New kefir"), state().stories.map { it.title })
        assertTrue(state().stories[0].isSpecial)
        // The expected header joins the word Catalog with a date range whose month names are
        // Russian, the locale fixed above.
        assertEquals("Catalog 01 декабря - 31 декабря", state().categories.catalogHeaderText)
        assertEquals(listOf("Fruit", "Dairy"), state().categories.list.map { it.title })
        // Only the first category, Fruit, starts out selected.
        assertEquals(listOf(true, false), state().categories.list.map { it.isSelected })
        assertEquals(listOf("Bananas", "Pears"), state().products.getValue("Fruit").map { (it as app.renderer.ProductViewRenderer).title })
        // Within Fruit the second product is big, while Dairy's only product is small.
        assertTrue(state().products.getValue("Fruit")[1] is BigProductViewRenderer)
        assertTrue(state().products.getValue("Dairy").single() is SmallProductViewRenderer)
        assertTrue(banners.isEmpty())

        // A special story opens its special page (by the story's id), a plain one its own card.
        val outputs = mutableListOf<Any?>()
        // Dispatchers.Unconfined starts collecting in this thread straight away, so the collector
        // is subscribed before the clicks below.
        CoroutineScope(Dispatchers.Unconfined).launch { tab.connectorState.flow().collect { outputs += it } }
        tab.onItemClick(state().stories[0])
        tab.onItemClick(state().stories[1])
        awaitMain { outputs.size == 2 }
        // The special story yields a BannerItem with index 7, and the plain story yields a
        // HeaderItem carrying its title.
        assertEquals(7, (outputs[0] as SettingsView.Item.BannerItem).index)
        assertEquals("New kefir", (outputs[1] as SettingsView.Item.HeaderItem).title)
    }

    /**
     * Walks the view tree depth first in child order. Views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theTabsViewShowsTheServersStoriesCategoriesAndProductsAndAStoryTapReachesTheTab() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val tab = SettingsRouter(deps).build(DefaultComponentContext(lifecycle), null) as SettingsView
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Unlike in the first test, the parent is set as the activity's content view.
        activity.setContentView(parent)
        val view = DefaultViewContext(parent, lifecycle).createView(tab)
        parent.addView(view)
        val state = { tab.state.state as CatalogMainState }
        // This time the wait is for products as well as stories.
        awaitMain { state().stories.isNotEmpty() && state().products.isNotEmpty() }
        fun layout() {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // The tall 4000-pixel height gives the lists room to lay out every row the assertions
            // below look for.
            parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            parent.layout(0, 0, 1080, 4000)
        }
        layout()

        val stories = view.findViewById<RecyclerView>(R.id.catalogMain_stories)
        assertEquals(listOf("Winter prices", "New kefir"), stories.texts())
        val categories = view.findViewById<View>(R.id.catalogMain_categories).texts()
        // The collected texts are the failure message, and containsAll accepts other texts
        // alongside the expected ones.
        assertTrue(categories.toString(), categories.containsAll(listOf("Fruit", "Dairy")))
        val sections = view.findViewById<View>(R.id.catalogMain_sections).texts()
        assertTrue(sections.toString(), sections.containsAll(listOf("Fruit", "Bananas", "Pears", "Dairy")))

        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { tab.connectorState.flow().collect { outputs += it } }
        // ClickThrottle's shared lastClickTime is set to zero just before the tap, so the tap is
        // judged against that rather than against any earlier click.
        ClickThrottle.lastClickTime = 0L
        stories.getChildAt(0).performClick()
        awaitMain { outputs.isNotEmpty() }
        // single also asserts that the tap produced exactly one output.
        assertEquals(7, (outputs.single() as SettingsView.Item.BannerItem).index)
    }
}
