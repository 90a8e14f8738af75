/*
 * Opens the pin code screen the way the root overlay does. An AppRouterOverlay has its current
 * configuration replaced with PinCode, the PinCodeComponent is taken from its active child, and
 * its screen is inflated into an app-themed parent inside an activity. The deps record each pin
 * passed to authenticate and accept only 2580, and every AuthRestClient call throws, so a test
 * that reaches the network fails. One test types on the keypad; the other opens the logout dialog
 * and cancels it.
 */
package pincode

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import api.AuthRestClient
import app.message2.BannerResult
import app.navigation.AppRouterOverlay
import app.navigation.RouterComponent
import app.pincode.PinCodeBuilder
import app.pincode.PinCodeComponent
import app.pincode5.PinCodeVerificationDeps
import app.rib2.ContextRibBuilder
import banner.MessageBannerManager
import biometrics.BiometricsResult
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import component.lifecycle.LifecycleComponent
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import support.LoginSupport
import support.LogoutSupport
import ui.pin.PinScreenBinding
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PinCodeViewBinderTest {

    /**
     * Every pin handed to LoginSupport.authenticate, in call order.
     */
    private val tried = mutableListOf<String>()

    private val deps = object : PinCodeVerificationDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // A dynamic proxy whose every method throws, so any server call ends the test with that
        // error.
        override val authRestClient: AuthRestClient = Proxy.newProxyInstance(
            AuthRestClient::class.java.classLoader, arrayOf(AuthRestClient::class.java),
        ) { _, _, _ -> error("no server call expected") } as AuthRestClient
        override val dispatcherProvider = DispatcherProviderImpl()
        override val logoutSupport = object : LogoutSupport { override fun logout() = Unit }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) = Unit
        }
        override fun provideLoginSupport(): LoginSupport = object : LoginSupport {
            override fun isBiometricEnabled() = false
            override suspend fun authenticate(pin: String): Boolean { tried += pin; return pin == "2580" }
            override suspend fun runLogin(): BiometricsResult = BiometricsResult.BiometricsIgnored
            override fun hasPinCode() = true
        }
        // Fixed answers: getString returns Wrong pin for every id, and the other methods return
        // empty or zero values.
        override fun provideHttpClient(): ResourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "Wrong pin"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
    }

    /**
     * Fills the overlay's other builder slot; createRib throws, which only happens if the overlay
     * routes to a configuration other than PinCode.
     */
    private class UnusedBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = error("not routed to here")
    }

    /**
     * Advances the main looper clock by one second, so delayed tasks due within that second run as
     * well as ready ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private val lifecycle = LifecycleRegistry().apply { resume() }

    /** The root's overlay, locked: the pin code screen built by its builder, and its view. */
    private fun lock(): Pair<PinCodeComponent, View> {
        val host = RibHost(DefaultComponentContext(lifecycle), null, "AppRouterBuilder")
        val overlay = AppRouterOverlay(host, UnusedBuilder(), PinCodeBuilder(deps))
        overlay.replaceCurrent(AppRouterOverlay.Configuration.PinCode)
        // The cast fails with ClassCastException unless replaceCurrent left the PinCode child
        // active.
        val pin = (overlay.router.value.active.instance as RouterComponent.ChildWrapper.PinCodeChild).component
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, lifecycle).inflatePinScreen(pin)
        // Lets the screen render its initial state before the test clicks anything.
        idle()
        return pin to view
    }

    private fun View.key(text: String): View? = when (this) {
        is TextView -> takeIf { it.text == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).key(text) }
        else -> null
    }

    @Test
    fun theKeypadEntersThePinCodeIntoTheStore() {
        val (_, view) = lock()
        val keypad = PinScreenBinding.bind(view).pinKeyboard

        "2580".forEach { keypad.key(it.toString())!!.performClick(); idle() }

        // A single entry: authenticate runs once, after the fourth digit, and not for each key.
        assertEquals(listOf("2580"), tried)
    }

    @Test
    fun theLogoutDialogShowsInTheOverlayAndItsCancelReturnsToThePinCode() {
        val (pin, view) = lock()

        // Opens the logout dialog as a RibChild on the pin component's own child stack.
        pin.onLogout()
        idle()
        // Looked up from the pin screen's view, so the dialog's views sit inside that hierarchy.
        val cancel = view.findViewById<View>(R.id.cancelButton)
        assertTrue(pin.childStack.value.active.instance is PinCodeComponent.Child.RibChild)

        cancel.performClick()
        idle()
        // Cancel closes the dialog and leaves Idle as the active child.
        assertSame(PinCodeComponent.Child.Idle, pin.childStack.value.active.instance)
    }
}
