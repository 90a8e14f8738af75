/*
 * Builds the special catalog page with CatalogBuilder over CatalogSpecialDeps, whose REST client
 * is a Retrofit service created from StandIn, and checks loading, navigation, category choice and
 * failure. The banner position passed to open picks the page requested. Position 7 is expected to
 * load the categories Fruit and Dairy, and position 8 to end in a failure banner. Server calls
 * finish off the main thread, so the tests poll with awaitMain while draining the main looper.
 * Every banner shown is recorded in banners, and StandIn is stopped after each test.
 */
package app.catalog

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.bankcard.detail.CatalogSpecialState
import app.catalog.special2.CatalogSpecialDeps
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.network.EventBus
import app.renderer.SmallProductViewRenderer
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The special catalog page (the main router's SpecialCatalogConfiguration) built by its builder on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogBuilderTest {

    private val standIn = StandIn()
    /**
     * Collects every BannerResult the page shows. The second test expects exactly one, a Failure,
     * from the unknown page.
     */
    private val banners = mutableListOf<BannerResult>()

    private val deps = object : CatalogSpecialDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Every launcher call returns null and is not recorded, so these tests do not check
        // launched activities.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // Retrofit creates the EventBus service from the retrofit that StandIn exposes, so catalog
        // requests go to StandIn.
        override val catalogRestClient: EventBus = standIn.retrofit.create(EventBus::class.java)
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager: MessageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Each call builds a new component with its own resumed lifecycle; only the banner's position
     * varies between calls.
     */
    private fun open(position: Int): CatalogComponent {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val banner = Banner(position, "Weekly", "Offers", "Best prices", "#FFC107", "#000000", "https://example.org/w.png")
        return CatalogBuilder(deps).build(context, banner) as CatalogComponent
    }

    /** Runs the main looper until [done], while the server call finishes on its own thread. */
    private fun awaitMain(done: () -> Boolean) {
        // Up to 200 rounds with 20 ms sleeps, about four seconds. On timeout it returns without
        // failing, so the assertions that follow report the problem.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Casts the component's current state, so a state of any other type fails the test.
     */
    private val CatalogComponent.page get() = state.value as CatalogSpecialState

    @Test
    fun thePageLoadsFromTheServerAndItsLinksAndCloseNavigate() {
        val page = open(7)
        val outputs = mutableListOf<Any?>()
        // An Unconfined collector starts at once and appends each output of connectorState to
        // outputs as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }
        // The header title comes from the banner passed to the builder, so it is already set
        // before any server answer arrives.
        assertEquals("Weekly", page.page.header.title)

        // categories stays null until the server answer has been applied, so waiting for it waits
        // for the load.
        awaitMain { page.page.categories != null }

        assertEquals(listOf("Fruit", "Dairy"), page.page.categories!!.list.map { it.title })
        // After the load, the first category is the selected one.
        assertTrue(page.page.categories!!.list[0].isSelected)
        assertEquals("Prices", page.page.disclaimer!!.title)
        // Product ids are expected in server order; the cast requires every product to be a
        // ProductViewRenderer.
        assertEquals(listOf(101, 102), page.page.products.list.map { (it as app.renderer.ProductViewRenderer).id })
        assertEquals("#FFFFFF", (page.page.products.list[0] as SmallProductViewRenderer).priceTextColor)

        // Opening a link pushes a WebChild on childStack, and onBack pops it back to Empty.
        page.openLink("https://example.org/terms")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childStack.value.active.instance is CatalogComponent.Child.WebChild)

        page.onBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childStack.value.active.instance is CatalogComponent.Child.Empty)

        // onClose must emit exactly one output, PlaceholderImpl; outputs would hold more if any
        // other output had been emitted.
        page.onClose()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CatalogComponent.Placeholder.PlaceholderImpl), outputs)
    }

    @Test
    fun choosingACategoryByPlaceOrTitleMovesTheSelectionAndAnUnknownPageShowsABanner() {
        val page = open(7)
        awaitMain { page.page.categories != null }

        // Selection by index; index 1 is Dairy, so after the update only the second category is
        // selected.
        page.selectItem(1)
        awaitMain { page.page.categories!!.selectedIndex == 1 }
        assertEquals(listOf(false, true), page.page.categories!!.list.map { it.isSelected })

        // A section is found by its title; an unknown title changes nothing.
        page.openSection("Fruit")
        awaitMain { page.page.categories!!.selectedIndex == 0 }
        assertEquals(listOf(true, false), page.page.categories!!.list.map { it.isSelected })
        // Bakery matches no title, so after a single drain the selected index stays 0 from the
        // previous step.
        page.openSection("Bakery")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page.page.categories!!.selectedIndex)

        // A second page on the same deps at position 8. Only its failure banner is added, which is
        // why banners.single() holds.
        val missing = open(8)
        awaitMain { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        // After the failure, categories stays null.
        assertEquals(null, missing.page.categories)
    }
}
