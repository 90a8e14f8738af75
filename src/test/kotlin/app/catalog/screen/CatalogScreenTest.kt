/*
 * Builds the catalog page with CatalogBuilder, creates its view through DefaultViewContext in a
 * themed frame inside a Robolectric activity, and checks what is shown and what taps do. The page
 * loads from StandIn; Glide's web image loader is replaced so image loads never reach a server;
 * and every URL the launcher receives is collected in opened. The lifecycle is resumed only after
 * the view is attached. The test then waits for both lists, lays the frame out at a fixed size so
 * RecyclerView binds rows, and taps a product, the market confirm and a category. Between taps it
 * advances the clock one second to clear the click throttle. StandIn and Glide are both torn down
 * after each test.
 */
package app.catalog.screen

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
import app.bankcard.detail.CatalogSpecialState
import app.catalog.Banner
import app.catalog.CatalogBuilder
import app.catalog.CatalogComponent
import app.catalog.special2.CatalogSpecialDeps
import app.launch.ActivityLauncher
import app.launch.ActivityType
import android.widget.Button
import app.network.EventBus
import banner.MessageBannerManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.io.InputStream
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.awaitMain
import uz.korzinka.go.R

/** The special catalog page's view, on the page its builder makes, shows the page the stand-in serves and sends a category tap to the page. */
@RunWith(RobolectricTestRunner::class)
class CatalogScreenTest {

    private val standIn = StandIn()
    private val opened = mutableListOf<String>()

    private val deps = object : CatalogSpecialDeps {
        override val storeFactory = DefaultStoreFactory()
        // Every launcher call is treated as a launch whose first argument is a WebUrlType, and its
        // url is appended to opened.
        override val activityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, args -> opened += (args[0] as ActivityType.WebUrlType).url; null } as ActivityLauncher
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // Retrofit creates the EventBus service from StandIn's retrofit, so the page's requests go
        // to StandIn.
        override val catalogRestClient: EventBus = standIn.retrofit.create(EventBus::class.java)
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: app.message2.BannerResult) {}
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        standIn.stop()
        // Tearing down Glide drops the instance whose registry noWebImages changed, so the
        // replaced loader does not carry into later tests.
        Glide.tearDown()
    }

    /**
     * Collects the text of every TextView, depth first in child order; other leaf views add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Product images load from no server here: every web image fails at once. */
    private fun noWebImages() = Glide.get(RuntimeEnvironment.getApplication()).registry.replace(
        GlideUrl::class.java, InputStream::class.java,
        object : ModelLoaderFactory<GlideUrl, InputStream> {
            // handles claims every GlideUrl, and buildLoadData supplies no load data, so no web
            // image request is made.
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) = null
                override fun handles(model: GlideUrl) = true
            }
            // Nothing was opened by these loaders, so there is nothing to release.
            override fun teardown() {}
        },
    )

    @Test
    fun thePageShowsItsHeaderDisclaimerCategoriesAndProductsAndATappedCategoryIsSelected() {
        noWebImages()
        // The lifecycle is left unresumed here and resumed only after the view is in the activity.
        val lifecycle = LifecycleRegistry()
        val banner = Banner(7, "Weekly", "Offers", "Best prices", "#FFC107", "#000000", "https://example.org/w.png")
        val page = CatalogBuilder(deps).build(DefaultComponentContext(lifecycle), banner) as CatalogComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Setting the frame as content view attaches it to the activity's window before the page's
        // view is added.
        activity.setContentView(parent)
        val view = DefaultViewContext(parent, lifecycle).createView(page)
        parent.addView(view)
        lifecycle.resume()

        val categories = view.findViewById<RecyclerView>(R.id.catalog_categories)
        val products = view.findViewById<RecyclerView>(R.id.catalog_products)
        // Waits for both category rows and for more than two product rows. The product list also
        // shows section titles: its texts below include Fruit and Dairy as well as Apples and
        // Milk.
        awaitMain("page not shown") { categories.adapter!!.itemCount == 2 && products.adapter!!.itemCount > 2 }
        // An exact 1080 by 4000 measure and layout make RecyclerView create views for the rows.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Weekly", view.findViewById<TextView>(R.id.catalog_header_title).text.toString())
        assertEquals("Prices", view.findViewById<TextView>(R.id.catalog_disclaimer_title).text.toString())
        assertEquals(listOf("Fruit", "Dairy"), categories.texts())
        // containsAll rather than equality, because rows may show other text such as prices.
        assertTrue(products.texts().toString(), products.texts().containsAll(listOf("Fruit", "Apples", "Dairy", "Milk")))

        // A product tap opens its market over the page, and its confirm opens the market's page.
        // Taps within 500 ms of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Position 3 is expected to be the Milk product (rows Fruit, Apples, Dairy, Milk), which
        // is why the launched URL checked below is the milk page.
        products.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The product opens as a ProductChild on the page's childStack, over the page.
        assertTrue(page.childStack.value.active.instance is CatalogComponent.Child.ProductChild)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The confirm button is found from the page's root view, so the product child's view must
        // be attached inside it.
        view.findViewById<Button>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one URL: the product tap itself launched nothing, only the confirm did.
        assertEquals(listOf("https://example.org/milk"), opened)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Tapping category row 1 is expected to move the selection in the page state from 0 to 1.
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitMain("category not selected") { (page.state.value as CatalogSpecialState).categories!!.selectedIndex == 1 }
        assertEquals(listOf(false, true), (page.state.value as CatalogSpecialState).categories!!.list.map { it.isSelected })
    }
}
