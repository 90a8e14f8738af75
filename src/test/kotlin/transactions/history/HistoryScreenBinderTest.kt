/*
 * Builds the loyalty card history list through AltaNoBuilder, hosts its Android view in a
 * Robolectric activity, and waits for the history request to the StandIn to succeed. The view is
 * created and attached while the lifecycle is still unresumed, and only then resumed. The wait
 * polls the main looper until the list state reports success and the adapter holds six items,
 * failing after ten seconds. The parent is then measured and laid out at a fixed size, so the
 * RecyclerView binds rows. The test asserts the item count, a text from the server's data, and
 * that the empty text is hidden.
 */
package transactions.history

import altano.Database
import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.card.state.AltaNoListState
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.export.AltaNo
import app.export.AltaNoBuilder
import app.export.CardNumberHolder
import app.export.SyncTask
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport
import uz.korzinka.go.R

/** The loyalty card history screen, on the list its builder makes, shows the card's history as the backend stand-in serves it. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenBinderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }

    /**
     * The card the newsDao proxy returns for its PAN. The screen is built for this same PAN.
     */
    private val card = NorviTecEntity(
        cardPanNumber = "8600123412341234", balance = BigDecimal("15250.00"), cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", state = AccountStatus.ACTIVE, title = "Card",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    private val deps = object : Database {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        // Only getById called with the card's PAN returns the card. Every other call, including
        // getById with another number, returns null.
        override val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
            if (method.name == "getById" && args[0] == card.cardPanNumber) card else null
        } as NewsDao
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            // Always English, whatever the JVM's default locale is.
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            // Banners are dropped; this test checks only the list.
            override fun show(result: app.message2.BannerResult) {}
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val altaNoListInputProducer = SyncTask()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Collects texts depth first. Any TextView subclass counts. Hidden views are included, so this
     * reads text, not what is visible.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theHistoryScreenShowsTheCardsPurchasesFromTheServerUnderTheirMonths() {
        // Left unresumed until the view is created and attached.
        val lifecycle = LifecycleRegistry()
        val list = AltaNoBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumberHolder(card.cardPanNumber)) as AltaNo
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Themed with AppTheme so the inflated layout can resolve the app's theme attributes.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // Creates the list's view inside the themed parent using the same lifecycle.
        val view = DefaultViewContext(parent, lifecycle).createView(list)
        parent.addView(view)
        lifecycle.resume()

        val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Ten-second deadline. The assert inside the loop fails the test once it passes.
        val until = System.currentTimeMillis() + 10_000
        // Both conditions are checked, since the state can report success before the adapter has
        // received the rows.
        while ((list.state.state as AltaNoListState).requestHistoryState.isSuccess.not() || recycler.adapter!!.itemCount < 6) {
            assertTrue("history not shown", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A RecyclerView creates child views only for items that fit. The 1080 × 4000 exact size
        // gives room for all six items, so texts can read every row.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()

        // two month headers, three rows, and the status row after them
        assertEquals(6, recycler.adapter!!.itemCount)
        // Texts of the rows the RecyclerView has bound.
        val shown = recycler.texts()
        // The message lists every text shown if the expected one is missing.
        assertTrue(shown.toString(), "Chilonzor" in shown)
        // With history loaded, the empty-state text must be GONE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.empty_text).visibility)
    }
}
