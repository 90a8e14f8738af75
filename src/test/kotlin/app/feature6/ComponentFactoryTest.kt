/*
 * Builds the tax cashback delete confirmation through ComponentFactory.buildWithoutData, with
 * dependencies that record banners and analytics events and keep the phone number in kept, against
 * StandIn's BralaRoRestClient. Each test calls onShow or onHide on the Rib, then polls the main
 * looper until the connector's last replayed output appears, and for onShow a banner as well.
 * onShow must end Completed, with kept cleared, one success banner and one
 * TaxCashbackDeletedEvent. onHide must end Cancelled, with kept untouched and no banner.
 */
package app.feature6

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.message2.BannerResult
import app.pelrinix.BralaRoDependencies
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import events.TaxCashbackDeletedEvent
import kotlinx.coroutines.flow.SharedFlow
import network.BralaRoRestClient
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.TaxCashbackSupport

/** The tax cashback delete confirmation, built by [ComponentFactory], deleting on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {

    /**
     * signIn runs in the initializer, before client and rib are created from this StandIn.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val client: BralaRoRestClient = standIn.retrofit.create(BralaRoRestClient::class.java)
    private val banners = mutableListOf<BannerResult>()
    private val events = mutableListOf<EventParams>()
    /**
     * The number TaxCashbackSupport serves: clear sets it to null, which getPhoneNumber turns into
     * "" through orEmpty.
     */
    private var kept: String? = "998907654321"

    @After
    fun stop() = standIn.stop()

    private val deps = object : BralaRoDependencies {
        override val analyticsManager = object : AnalyticsManager {
            // Keyed events are dropped; only EventParams events are recorded.
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event }
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val bralaRoRestClient = client
        override val taxCashbackSupport = object : TaxCashbackSupport {
            override fun getPhoneNumber() = kept.orEmpty()
            override fun setPhoneNumber(phoneNumber: String) { kept = phoneNumber }
            override fun clear() { kept = null }
        }
        override val storeFactory = DefaultStoreFactory()
    }

    /**
     * Built at construction; JUnit 4 makes a new instance for each test, so each test gets its own
     * rib, kept and lists.
     */
    private val rib = ComponentFactory(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() })
    ) as Rib

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (rib.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    /**
     * Up to 200 rounds of idling then sleeping 10 ms, about two seconds in all; on timeout it
     * returns quietly and leaves the assertions to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun confirmingDeletesTheNumberOnTheServerAndHere() {
        rib.onShow()
        runUntil { output() != null && banners.isNotEmpty() }

        assertSame(ResultFeature.ResultAction.Completed, output())
        // Only clear sets kept to null, since setPhoneNumber takes a non-null String.
        assertNull(kept)
        assertTrue(banners.single() is BannerResult.Success)
        assertTrue(events.single() is TaxCashbackDeletedEvent)
    }

    @Test
    fun leavingDeletesNothing() {
        rib.onHide()
        runUntil { output() != null }

        assertSame(ResultFeature.ResultAction.Cancelled, output())
        // The same literal as the initial value, so assertSame passes only while kept was never
        // reassigned.
        assertSame("998907654321", kept)
        assertTrue(banners.isEmpty())
    }
}
