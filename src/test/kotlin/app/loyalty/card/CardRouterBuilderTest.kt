/*
 * Builds the loyalty advantages page through CardRouterBuilder with a NavigatorHost that only
 * supplies a store factory. Its context uses a BackDispatcher held by the test as the back
 * handler. The page's view is inflated into a themed parent, then its back button is tapped and
 * the dispatcher's back is fired; each must add one Closed output. Outputs are collected on
 * Unconfined, and the main looper is pumped after each action.
 */
package app.loyalty.card

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.loyalty.databinding.AdvantagesBinding
import app.loyalty.view.inflateAdvantages
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import di.component.NavigatorHost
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
 * The loyalty advantages page, built by the main router's builder over its graph: its back button
 * and the system back both close it through the screen's output.
 */
@RunWith(RobolectricTestRunner::class)
class CardRouterBuilderTest {

    private val lifecycle = LifecycleRegistry().apply { resume() }
    /**
     * Passed as the component's back handler, so back.back() acts as a system back press.
     */
    private val back = BackDispatcher()

    @Test
    fun theBackButtonAndTheSystemBackCloseThePage() {
        // The host lambda only hands out a DefaultStoreFactory.
        val page = CardRouterBuilder(NavigatorHost { DefaultStoreFactory() })
            .buildWithoutData(DefaultComponentContext(lifecycle, backHandler = back)) as LoyaltyCardComponent
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = AdvantagesBinding.bind(DefaultViewContext(parent, lifecycle).inflateAdvantages(page))
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // idleFor also moves the fake clock a second forward, so the click after the throttle
        // reset goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(LoyaltyCardComponent.Child.Closed), outputs)

        // Fired after the click while the page still handles back, so a second Closed is expected
        // rather than none.
        back.back()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(LoyaltyCardComponent.Child.Closed, LoyaltyCardComponent.Child.Closed), outputs)
    }
}
