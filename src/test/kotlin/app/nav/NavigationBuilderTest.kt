/*
 * Builds NavigationRib through NavigationBuilder. The deps record tracked and queued analytics
 * event names, and their card sources are reflection proxies that answer with as many cards as two
 * mutable counters hold. Each choice goes through told, which clicks, drains the main looper and
 * reads the first value from the rib's connector flow. A counter set between clicks therefore
 * changes what the next click reports.
 */
package app.nav

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.os.Looper
import app.analytics.base.EventParams
import app.cache.Connectable
import app.card4.NewsDao
import app.card4.SyncRepository
import app.cards5.CardDeps
import app.cardtype.CardType
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home overlay's add-card sheet, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class NavigationBuilderTest {

    /**
     * Read by the card proxies on every call, so a test can change them after the sheet is built.
     */
    private var bankCards = 0
    private var loyalCards = 0
    private val tracked = mutableListOf<String>()
    private val queued = mutableListOf<String>()

    /** A stored-card source whose one asked [method] gives [count] cards. */
    private fun <T : Any> cards(type: KClass<T>, method: String, count: () -> Int): T =
        type.java.cast(Proxy.newProxyInstance(type.java.classLoader, arrayOf(type.java)) { _, m, _ ->
            check(m.name == method) { m.name }
            // The elements are strings whatever type the method declares, because the proxy's
            // return value is not type-checked here.
            List(count()) { "card" }
        })

    private val deps = object : CardDeps {
        override val storeFactory = DefaultStoreFactory()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { tracked += event.name }
        }
        override val analyticsPendingEventsManager = object : AnalyticsPendingEventsManager {
            override fun save(event: EventParams) { queued += event.name }
            override fun find(event: KClass<*>): EventParams? = null
            override fun remove(event: KClass<*>) {}
        }
        // Bank cards are counted through SyncRepository.clearLocal and loyalty cards through
        // NewsDao.markAllRead.
        override val bankCardEntityDao = cards(SyncRepository::class, "clearLocal") { bankCards }
        override val norviTecEntityDao = cards(NewsDao::class, "markAllRead") { loyalCards }
    }

    private fun build(): NavigationRib {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return NavigationBuilder(deps).buildWithoutData(context) as NavigationRib
    }

    /**
     * Clicks, runs the looper, and then blocks in runBlocking until the connector flow yields its
     * first value.
     */
    private fun NavigationRib.told(click: NavigationRib.() -> Unit): Any? {
        click()
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { (this@told as Connectable).connectorState.flow().first() }
    }

    @Test
    fun eachChoiceOfTheSheetIsToldToTheHome() {
        val sheet = build()
        assertSame(NavigationRib.NavigationConfig.ListConfig, sheet.told { onBackClicked() })
        assertSame(NavigationRib.NavigationConfig.ProfileConfig, sheet.told { onProfileClicked() })
        assertSame(NavigationRib.NavigationConfig.HomeConfig, sheet.told { onHomeClicked() })
        assertSame(NavigationRib.NavigationConfig.SettingsConfig, sheet.told { onSettingsClicked() })
        // Choices with no card limit reached both queue and track analytics events.
        assertTrue(queued.isNotEmpty() && tracked.isNotEmpty())
    }

    @Test
    fun aCardTypeAtItsLimitIsToldInsteadOfTheChoice() {
        val sheet = build()
        // Setting 10 bank cards makes the profile choice report a BANK TypedConfig instead of
        // ProfileConfig.
        bankCards = 10
        val bank = sheet.told { onProfileClicked() } as NavigationRib.NavigationConfig.TypedConfig
        assertEquals(CardType.BANK, bank.type)

        // Setting 5 loyalty cards makes the settings choice report a LOYAL TypedConfig instead of
        // SettingsConfig.
        loyalCards = 5
        val loyal = sheet.told { onSettingsClicked() } as NavigationRib.NavigationConfig.TypedConfig
        assertEquals(CardType.LOYAL, loyal.type)
        // JUnit makes a new instance for each test, so tracked starts empty, and neither limited
        // choice tracks an event.
        assertTrue(tracked.isEmpty())
    }
}
