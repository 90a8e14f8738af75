/*
 * Builds the home screen's web page overlay through ServiceFactory with stub dependencies and
 * checks which child its router shows. overlay() wires a resumed component context, a RibHost, the
 * fake resources and a WebPageComponentBuilder into the factory. Each test then pushes or pops
 * configurations on the returned Event and reads the active child through shown(). A payload
 * config carries a ready link, while a tag config has its link built from the resources, so the
 * expected URL comes from the same fake ResourceManager.
 */
package app.home

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.launch.ActivityLauncher
import app.webpage.WebPageDependencies
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.webpage2.WebPageLink
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rib.RibHost
import webpage3.WebPageTag
import java.lang.reflect.Proxy
import javax.inject.Provider

/** The home screen's web page overlay (its tertiary router), built by its Dagger factory. */
@RunWith(RobolectricTestRunner::class)
class HomeWebPageOverlayTest {

    /**
     * Minimal WebPageDependencies: a real DefaultStoreFactory so page stores run, with a launcher
     * and analytics that do nothing.
     */
    private val deps = object : WebPageDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // The proxy's handler returns null for every call, so the launcher starts nothing.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
    }

    private val resources = object : ResourceManager {
        override fun getString(resId: Int) = "https://shop.test/page-$resId"
        override fun getFormattedString(resId: Int, vararg formatArgs: Any) = getString(resId)
        override fun getStringArray(resId: Int) = emptyArray<String>()
        override fun getColor(resId: Int) = 0
    }

    private fun overlay(): Event {
        // The lifecycle is resumed before the overlay is built.
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val host = RibHost(componentContext = context, model = null, ribId = "HomeBuilder")
        return ServiceFactory(
            Provider { host },
            Provider { resources },
            Provider { WebPageComponentBuilder(deps) },
        ).get()
    }

    /**
     * The child instance at the top of the router's active stack.
     */
    private fun Event.shown() = router.value.active.instance

    @Test
    fun overlayShowsNothingUntilAPageIsOpenedAndNothingAgainAfterBack() {
        val overlay = overlay()
        assertSame(Checkout.Effect.NoEffect, overlay.shown())

        overlay.push(Event.Configuration2.PayloadConfig(WebPageLink.create("https://shop.test/offer")))
        val page = (overlay.shown() as Checkout.Effect.ShowEffect).rib
        assertEquals("https://shop.test/offer", page.getState().value.webPageUrl)

        overlay.pop()
        assertSame(Checkout.Effect.NoEffect, overlay.shown())
    }

    @Test
    fun aTaggedPageOpensTheLinkItsTagNamesInTheResources() {
        val overlay = overlay()
        val expected = WebPageLink.privacyPolicy(resources)

        // The expected URL comes from privacyPolicy over these resources, so the test holds
        // whatever id that link reads.
        overlay.push(Event.Configuration2.WebPageConfig(WebPageTag("privacy-policy")))

        val page = (overlay.shown() as Checkout.Effect.ShowEffect).rib as ComponentScope
        assertEquals(expected.webPageUrl, page.getState().value.webPageUrl)
    }
}
