/*
 * Puts the device root warning on screen the way the app router's overlay would. The overlay is
 * switched to its DeviceRoot configuration, the warning component is taken from the active child,
 * and createOfferView builds its view in a themed frame under a set-up activity. The deps use a
 * proxy activity launcher, a silent analytics manager, a resource manager returning one fixed
 * string, and a root check support that counts markDone calls in marked. The tests then drive the
 * confirm button and the public offer page, and read marked, the view tree and the warning's own
 * overlay.
 */
package app.ui.offer

import com.google.android.material.card.MaterialCardView
import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.analytics.base.EventParams
import app.deviceinfo.DeviceRootInfoBuilder
import app.deviceinfo.DeviceRootInfoContract
import app.launch.ActivityLauncher
import app.navigation.AppRouterOverlay
import app.navigation.RouterComponent
import app.rib2.ContextRibBuilder
import app.rootinfo.RootInfoDeps
import app.ui.card.CardBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import component.lifecycle.LifecycleComponent
import core.resources.ResourceManager
import databinding.OfferBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import support.RootCheckSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfferViewBuilderTest {

    /**
     * Counts markDone calls, and both isDone and needsRootWarning read it. JUnit creates a new
     * test class instance for each test, so it starts at zero every time.
     */
    private var marked = 0

    private val deps = object : RootInfoDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // The proxy handler swallows every launcher call and returns null, so nothing is started
        // during these tests.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // Every string id resolves to the same page address, so whatever the warning reads through
        // getString is that one value. The other lookups give empty or zero results.
        override fun provideHttpClient(): ResourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "https://shop.test/offer"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
        // needsRootWarning stays true until the first markDone, and isDone becomes true after it.
        // Both follow marked alone.
        override fun provideRootCheckSupport(): RootCheckSupport = object : RootCheckSupport {
            override fun markDone() { marked++ }
            override fun isDone() = marked > 0
            override fun needsRootWarning() = marked == 0
        }
    }

    /**
     * The overlay takes a second builder; this one throws if it is ever routed to. That makes any
     * build other than DeviceRoot fail the test.
     */
    private class UnusedBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = error("not routed to here")
    }

    /**
     * Runs the main looper's queued and delayed work over one second of virtual time. This way
     * posted UI updates have landed before any assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Resumed once and shared by the host and the view context, so the component and its views are
     * active from the start.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    /** The root's overlay showing the device root warning its builder made, and the warning's view. */
    private fun showWarning(): Pair<DeviceRootInfoContract, View> {
        val host = RibHost(DefaultComponentContext(lifecycle), null, "AppRouterBuilder")
        val overlay = AppRouterOverlay(host, DeviceRootInfoBuilder(deps), UnusedBuilder())
        // Switching to DeviceRoot is what makes the overlay create the warning through
        // DeviceRootInfoBuilder and deps.
        overlay.replaceCurrent(AppRouterOverlay.Configuration.DeviceRoot)
        // The cast throws if the active child is anything but the root warning child.
        val warning = (overlay.router.value.active.instance as RouterComponent.ChildWrapper.DeviceRootChild).component
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The AppTheme wrapper lets the layout's theme attributes resolve over the set-up
        // activity's context.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The view is bound to the same lifecycle as the host, so it lives as long as the warning.
        val view = DefaultViewContext(parent, lifecycle).createOfferView(warning)
        idle()
        return warning to view
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null when there is
     * none.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    @Test
    fun theConfirmButtonMarksTheRootCheckDone() {
        val (_, view) = showWarning()
        val binding = OfferBinding.bind(view)
        // The agreement text shown must equal the string resource rendered from HTML with flags 0,
        // compared as plain text.
        assertEquals(androidx.core.text.HtmlCompat.fromHtml(view.context.getString(R.string.otp_userAgreementText), 0).toString(), binding.userAgreementTextView.text.toString())

        // The last accepted click is one app-wide time: clicks of earlier tests are forgotten.
        ClickThrottle.lastClickTime = 0L
        // One click must reach markDone exactly once; a double mark would show as 2 below.
        binding.confirmButton.performClick()
        idle()

        assertEquals(1, marked)
    }

    @Test
    fun thePublicOfferOpensItsPageInTheOverlayAndTheCloseButtonTakesItAway() {
        val (warning, view) = showWarning()
        assertNull(view.findWebView())

        // onContinue is called on the component directly rather than through a button, and it
        // opens the public offer page.
        warning.onContinue()
        idle()
        val page = view.findWebView()
        assertNotNull("the public offer's web page shows over the warning", page)

        // Walks up the parent chain from the web page to the first MaterialCardView, binds it as a
        // card and clicks its close button.
        CardBinding.bind(generateSequence(page as View) { it.parent as? View }.first { it is MaterialCardView }).closeButton.performClick()
        idle()

        // Closing returns the warning's overlay to its empty child, and the web page leaves the
        // view tree with it.
        assertSame(DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild, warning.overlay.value.active.instance)
        assertNull(view.findWebView())
    }
}
