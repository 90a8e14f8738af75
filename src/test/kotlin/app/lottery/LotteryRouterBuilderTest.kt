/*
 * Builds the loyal card offer component with only a store factory and collects its outputs. It
 * then inflates the offer's card view into a themed parent under a real activity and taps both
 * buttons. The main looper is pumped after inflation and after each click, so the view's posted
 * work and the resulting outputs happen before the assertion.
 */
package app.lottery

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.lottery.component.LotteryDeps
import app.qr.binding.ButtonsRowBinding
import card.createCardView
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import throttle.ClickThrottle
import uz.korzinka.go.R

/**
 * The loyal card offer as the QR main child opens it ([LotteryRouterBuilder]) in the view the QR
 * panel's overlay shows it in ([createCardView]): its first button adds an existing card (Active), its
 * second creates one (Inactive).
 */
@RunWith(RobolectricTestRunner::class)
class LotteryRouterBuilderTest {

    @Test
    fun openAndCloseReachTheParentAsTheOffersStatus() {
        val deps = object : LotteryDeps {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
        }
        val lifecycle = LifecycleRegistry().apply { resume() }
        val offer = LotteryRouterBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as LotteryInteractorContract
        val events = mutableListOf<Any?>()
        // Unconfined starts collecting in place, so the collector is subscribed before any click
        // and records each output on the emitting thread.
        CoroutineScope(Dispatchers.Unconfined).launch { offer.connectorState.flow().collect { events += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ContextThemeWrapper gives the inflated views AppTheme, so views that read theme
        // attributes find them.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val binding = ButtonsRowBinding.bind(DefaultViewContext(parent, lifecycle).createCardView(offer))
        // idleFor also moves the fake clock a second forward before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        binding.firstButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reset again so the second click, right after the first, is not swallowed by the shared
        // throttle.
        ClickThrottle.lastClickTime = 0L
        binding.secondButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Order matters: Active from the first button, then Inactive from the second.
        assertEquals(listOf(Lottery.Status.Active, Lottery.Status.Inactive), events)
    }
}
