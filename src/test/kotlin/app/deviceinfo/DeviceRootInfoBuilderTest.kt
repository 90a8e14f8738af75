/*
 * Places the device root warning in an AppRouterOverlay by replacing its current config with
 * DeviceRoot, then drives the DeviceRootInfoNode that DeviceRootInfoBuilder made. RootInfoDeps
 * supplies a ResourceManager whose getString returns one fixed URL and a RootCheckSupport whose
 * answers come from the marked counter. Its ActivityLauncher is a java Proxy on which every call
 * returns null. The tests open and close the offer page in the node's own overlay and check the
 * actions the node sends through fallbackCache.
 */
package app.deviceinfo

import analytics3.AnalyticsManager
import android.os.Looper
import app.analytics.base.EventParams
import app.launch.ActivityLauncher
import app.navigation.AppRouterOverlay
import app.navigation.RouterComponent
import app.rib2.ContextRibBuilder
import app.root.info.RootInfoAction
import app.rootinfo.RootInfoDeps
import app.webpage2.ComponentScope
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import component.lifecycle.LifecycleComponent
import core.resources.ResourceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import support.RootCheckSupport
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DeviceRootInfoBuilderTest {

    /**
     * Shared with RootCheckSupport: from the first markDone on, isDone is true and
     * needsRootWarning is false.
     */
    private var marked = 0

    private val deps = object : RootInfoDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // Every string resource reads as the same URL, so the offer page's webPageUrl can be
        // compared against it.
        override fun provideHttpClient(): ResourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "https://shop.test/offer"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
        override fun provideRootCheckSupport(): RootCheckSupport = object : RootCheckSupport {
            override fun markDone() { marked++ }
            override fun isDone() = marked > 0
            override fun needsRootWarning() = marked == 0
        }
    }

    /**
     * Fills the overlay's second builder slot. It throws if the overlay ever routes to it.
     */
    private class UnusedBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = error("not routed to here")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The root's overlay, showing the device root warning built by its own builder. */
    private fun showWarning(): DeviceRootInfoNode {
        // The host sits on an already resumed lifecycle, the same way the other builder tests set
        // up their components.
        val host = RibHost(DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, "AppRouterBuilder")
        val overlay = AppRouterOverlay(host, DeviceRootInfoBuilder(deps), UnusedBuilder())
        overlay.replaceCurrent(AppRouterOverlay.Configuration.DeviceRoot)
        // Casting through DeviceRootChild reaches the node; any other child type fails the test
        // with ClassCastException.
        val shown = overlay.router.value.active.instance as RouterComponent.ChildWrapper.DeviceRootChild
        return shown.component as DeviceRootInfoNode
    }

    @Test
    fun theOfferLinkOpensThePublicOfferPageAndItsBackClosesIt() {
        val warning = showWarning()
        assertSame(DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild, warning.overlay.value.active.instance)

        // onContinue opens the offer page as a RibChild in the node's own overlay.
        warning.onContinue()
        val page = (warning.overlay.value.active.instance as DeviceRootInfoContract.DeviceRootInfoChild.RibChild).child
        assertEquals("https://shop.test/offer", (page as ComponentScope).getState().value.webPageUrl)

        page.onBackClicked()
        // Closing completes through the main looper, so the looper is drained before the overlay
        // is checked.
        idle()
        assertSame(DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild, warning.overlay.value.active.instance)
    }

    @Test
    fun confirmingMarksTheRootCheckDoneAndTellsTheRoot() {
        val warning = showWarning()
        val told = mutableListOf<Any?>()
        // Unconfined collection appends each action as soon as it is sent, with no looper turn
        // needed.
        CoroutineScope(Dispatchers.Unconfined).launch { warning.fallbackCache.flow().collect { told += it } }

        // onBack calls markDone once and sends Rechecked.
        warning.onBack()
        idle()
        assertEquals(1, marked)
        assertEquals(listOf<Any?>(RootInfoAction.Rechecked), told)

        warning.onCloseOverlay()
        idle()
        // onCloseOverlay sends Dismissed without calling markDone again, so the counter stays at
        // 1.
        assertEquals(1, marked)
        assertTrue(told.last() == RootInfoAction.Dismissed)
    }
}
