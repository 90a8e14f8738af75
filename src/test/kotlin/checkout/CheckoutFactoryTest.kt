/*
 * Builds the checkout store-review popup through CheckoutFactory with stub dependencies, then
 * checks what it shows and what it reports outward. Analytics event names and store-review support
 * calls go into one shared list, so a test can assert them together and in order. Outputs are read
 * through the Connectable connector state, whose flow gives only the newest output, so each read
 * has to follow the action that produced it.
 */
package checkout

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.cache.Connectable
import app.review4.ReviewDependencies
import app.storereview.StoreReviewPopupState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.LanguageSourceSupport
import support.StoreReviewSupport

/** The home overlay's store review popup, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFactoryTest {

    /**
     * Shared log in call order; the key/value trackEvent overload writes nothing to it.
     */
    private val calls = mutableListOf<String>()

    private val deps = object : ReviewDependencies {
        override val storeFactory = DefaultStoreFactory()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { calls += event.name }
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val storeReviewSupport = object : StoreReviewSupport {
            override fun markReviewed() { calls += "markReviewed" }
            override fun shouldShowReview(id: String) = true
            override fun reset() { calls += "reset" }
        }
    }

    private fun build(): CheckoutContract {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // 2024-03-05 14:30 UTC
        val check = CheckoutInfo(checkId = "c-1", cardNumber = "8600", amount = 1709649000L, marketName = "Market")
        return CheckoutFactory(deps).build(context, check) as CheckoutContract
    }

    /**
     * Needs the contract object to be Connectable as well; first() blocks until the connector
     * state holds a value.
     */
    private fun CheckoutContract.told(): Any? = runBlocking { (this@told as Connectable).connectorState.flow().first() }

    @Test
    fun thePopupShowsTheCheckAndTellsTheChosenRatingWithItsCheck() {
        val popup = build()
        val state = popup.state.value as StoreReviewPopupState
        assertEquals("Market", state.marketName)
        assertTrue(state.date, state.date.contains("March"))
        // Building alone has called markReviewed once and tracked no analytics event, since either
        // would add another entry to the log.
        assertEquals(listOf("markReviewed"), calls)

        // Index 4 comes back twice: in the outgoing SelectIntent, together with the check's id and
        // card number, and as the state's rating.
        popup.selectIndex(4)
        val chosen = popup.told() as CheckoutContract.CheckoutIntent.SelectIntent
        assertEquals(4, chosen.index)
        assertEquals("c-1", chosen.checkId)
        assertEquals("8600", chosen.cardNumber)
        assertEquals(4, (popup.state.value as StoreReviewPopupState).rating)
    }

    @Test
    fun rateTurnsThePromptOffAndCloseDismisses() {
        val popup = build()
        popup.retry()
        assertSame(CheckoutContract.CheckoutIntent.RetryIntent, popup.told())
        assertTrue("reset" in calls)

        popup.onClose()
        // The read after onClose sees DismissIntent instead of RetryIntent, because the connector
        // keeps only the newest output.
        assertSame(CheckoutContract.CheckoutIntent.DismissIntent, popup.told())
    }
}
