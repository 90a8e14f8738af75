/*
 * Builds the store review's thanks screen through ComponentBuilder, with a store factory as its
 * only dependency. It inflates the screen's animated view inside a themed FrameLayout. After the
 * click throttle is reset and the looper's clock is moved on by a second, the test taps the click
 * area. It then waits up to one second for the first value from the screen's output flow. That
 * value must be the Navigator.Stub.Empty instance.
 */
package ui.animation

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.di2.ComponentBuilder
import app.di2.Navigator
import app.injection2.Dependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import throttle.ClickThrottle
import uz.korzinka.go.R

/** The store review's thanks view over the screen built by its builder ([ComponentBuilder]). */
@RunWith(RobolectricTestRunner::class)
class AnimatedViewFactoryTest {

    @Test
    fun aTapOnTheThanksScreenStartsItAndItSendsItsOutput() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        // getScheduler returns a new DefaultStoreFactory on every call.
        val screen = ComponentBuilder(object : Dependencies {
            override fun getScheduler() = DefaultStoreFactory()
        }).buildWithoutData(DefaultComponentContext(lifecycle)) as Navigator
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The parent is never attached to the activity's window. The click below is made directly
        // on the view.
        val view = DefaultViewContext(parent, lifecycle).inflateAnimatedView(screen)

        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // Moves the main looper's clock on by a second, so work posted with a delay runs before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.animatedView_clickArea).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Returns null if nothing arrives within 1000 ms, and then assertSame fails with null.
        val output = runBlocking { withTimeoutOrNull(1000) { screen.connectorState.flow().first() } }
        assertSame(Navigator.Stub.Empty.INSTANCE, output)
    }
}
