/*
 * Checks the promotion QR component built by ComponentFactory, first on its own and then through
 * its Android view. The ErrorInfo's two strings become the state. The component sends Click for
 * `dismiss` and the close button, and Scan for `retry` and the action button. The view test also
 * checks the rendered bitmap's width and that the window's brightness is raised to full.
 */
package app.presenter2

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.qrpayment.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import feature.promotiondetailsqr.PromotionDetailsQrDeps
import feature.promotionqr.PromotionDetailsQrState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import throttle.ClickThrottle
import uz.korzinka.go.R
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A promotion's QR code, built by its builder: it shows the code and reports its two buttons. */
@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {

    /**
     * The builder needs only a store factory.
     */
    private val deps = object : PromotionDetailsQrDeps {
        override val storeFactory = DefaultStoreFactory()
    }

    @Test
    fun theCodeShowsAndBothButtonsReachTheParent() {
        val qr = ComponentFactory(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            ErrorInfo("PROMO-7", "Show it at the till")
        ) as PromotionQrComponent
        val out = mutableListOf<Any?>()
        // Collects outputs on the main dispatcher. Draining the looper later delivers them in
        // order.
        qr.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        // Both ErrorInfo strings become the component's state unchanged.
        assertEquals(PromotionDetailsQrState("PROMO-7", "Show it at the till"), qr.state.state)
        qr.dismiss()
        qr.retry()
        shadowOf(Looper.getMainLooper()).idle()
        // The order matters here: `dismiss` gives Click and then `retry` gives Scan.
        assertEquals(listOf(PromotionQrComponent.Event.Click, PromotionQrComponent.Event.Scan), out)
    }

    @Test
    fun theViewShowsTheCodeAtFullBrightnessAndItsButtonsReachTheComponent() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val qr = ComponentFactory(deps).build(DefaultComponentContext(lifecycle), ErrorInfo("PROMO-7", "Show it at the till")) as PromotionQrComponent
        val out = mutableListOf<Any?>()
        qr.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        // A real activity gives the view a window whose brightness can be read back.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view's lifecycle is created unresumed and resumed only after `createView`.
        val viewLifecycle = LifecycleRegistry()

        val view = DefaultViewContext(FrameLayout(activity), viewLifecycle).createView(qr)
        viewLifecycle.resume()

        assertEquals("Show it at the till", view.findViewById<TextView>(R.id.panelTitleView).text.toString())
        // The QR code is drawn as a bitmap 500 pixels wide.
        assertEquals(500, (view.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap.width)
        // Showing the code sets the window's screen brightness to 1, the maximum.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        // Moving `lastClickTime` far into the past before each tap means neither tap counts as too
        // soon after an earlier one.
        ClickThrottle.lastClickTime = -10_000L
        view.findViewById<android.view.View>(R.id.closeButton).performClick()
        ClickThrottle.lastClickTime = -10_000L
        // The action button sends Scan, after the close button's Click.
        view.findViewById<android.view.View>(R.id.overview_action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PromotionQrComponent.Event.Click, PromotionQrComponent.Event.Scan), out)
    }
}
