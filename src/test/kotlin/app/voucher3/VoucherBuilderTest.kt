/*
 * Builds the won-voucher screen with VoucherBuilder over deps holding a real store factory, a
 * proxy activity launcher that answers null, and a silent analytics manager. Each test collects
 * the screen's connector actions with an Unconfined coroutine. The first test calls the screen's
 * click handlers directly and checks the order and fields of the actions. The second renders the
 * screen with createView in an AppCompat-themed frame and clicks its secondary button.
 */
package app.voucher3

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.launch.ActivityLauncher
import app.promotion.lottery3.LotteryBenefitState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import feature.lanreno.LanreNoBenefitDeps
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import throttle.ClickThrottle
import uz.korzinka.go.R
import voucher.view.createView

@RunWith(RobolectricTestRunner::class)
class VoucherBuilderTest {

    private val deps = object : LanreNoBenefitDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // The proxy handler answers every launcher call with null, so no activity is started.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
    }

    @Test
    fun prizeModalShowsTheVoucherAndSendsItsActionsUp() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The values are positional; the asserts read back the second as the title and the fourth
        // and fifth as the voucher name and code.
        val voucher = VoucherInfo("img", "Prize", "You won", "Cup", "C-1", null, BenefitsParent.PROMOTION)
        val screen = VoucherBuilder(deps).build(context, voucher) as VoucherScreen
        val actions = mutableListOf<Any?>()
        // Collection starts before any click, so every action from the handlers below lands in
        // actions in emit order.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { actions += it } }

        val state = screen.state.state as LotteryBenefitState
        assertEquals("Prize", state.title)
        // With this voucher the play game option is offered; the second test relies on the button
        // that shows for it.
        assertTrue(state.playGameIsAvailable)

        // Continue gives the voucher code, help the voucher's parent, and close the dismiss
        // action, in the order they are called.
        screen.onContinueClick()
        screen.onHelpClick()
        screen.onCloseClick()
        shadowOf(Looper.getMainLooper()).idle()

        val code = actions[0] as VoucherScreen.VoucherAction.VoucherCodeAction
        assertEquals("Cup" to "C-1", code.voucherName to code.voucherCode)
        assertEquals(BenefitsParent.PROMOTION, (actions[1] as VoucherScreen.VoucherAction.BenefitParentAction).parent)
        assertEquals(VoucherScreen.VoucherAction.DismissAction, actions[2])
    }

    // The won-voucher modal of the promotion overview, built by its builder and shown by its view.
    @Test
    fun theModalShowsThePrizeAndItsPlayButtonClosesIt() {
        // Moves the app-wide last click time far into the past, so the throttle accepts the first
        // click whatever earlier tests clicked.
        ClickThrottle.lastClickTime = -10_000L
        val lifecycle = LifecycleRegistry().apply { resume() }
        val voucher = VoucherInfo("img", "Prize", "You won", "Cup", "C-1", null, BenefitsParent.PROMOTION)
        val screen = VoucherBuilder(deps).build(DefaultComponentContext(lifecycle), voucher) as VoucherScreen
        val actions = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { actions += it } }
        // The AppCompat light theme without action bar gives the layout the theme attributes it
        // needs to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)

        val view = DefaultViewContext(FrameLayout(context), lifecycle).createView(screen)

        val state = screen.state.state as LotteryBenefitState
        // The state's title appears in the view with id action_item_subtitle, and its description
        // in action_item_title.
        assertEquals(state.title, view.findViewById<TextView>(R.id.action_item_subtitle).text.toString())
        assertEquals(state.description, view.findViewById<TextView>(R.id.action_item_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.action_item_secondary).visibility)
        // The secondary button closes the modal, so its only action is DismissAction.
        view.findViewById<View>(R.id.action_item_secondary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(VoucherScreen.VoucherAction.DismissAction), actions)
    }
}
