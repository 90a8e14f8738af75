/*
 * Checks the pin code screen as the app's root overlay builds it when locked. Digits entered one
 * at a time are checked after the fourth. A wrong pin shows a banner and starts over, and a
 * deleted digit is dropped before the check. The logout dialog opens from the screen and closes
 * back to it. `lock()` drives the real AppRouterOverlay with PinCodeBuilder. The deps record each
 * pin tried and each banner shown, and fail on any server call.
 */
package app.pincode

import android.os.Looper
import api.AuthRestClient
import app.message2.BannerResult
import app.navigation.AppRouterOverlay
import app.navigation.RouterComponent
import app.pincode5.PinCodeVerificationDeps
import app.rib2.ContextRibBuilder
import banner.MessageBannerManager
import biometrics.BiometricsResult
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import component.lifecycle.LifecycleComponent
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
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
import support.LoginSupport
import support.LogoutSupport
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PinCodeBuilderTest {

    private val banners = mutableListOf<BannerResult>()
    /**
     * Every pin handed to `authenticate`, in order. This shows exactly when, and with which
     * digits, a check happened.
     */
    private val tried = mutableListOf<String>()

    private val deps = object : PinCodeVerificationDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Any call on AuthRestClient throws, so reaching the server in these flows fails the test.
        override val authRestClient: AuthRestClient = Proxy.newProxyInstance(
            AuthRestClient::class.java.classLoader, arrayOf(AuthRestClient::class.java),
        ) { _, _, _ -> error("no server call expected") } as AuthRestClient
        override val dispatcherProvider = DispatcherProviderImpl()
        override val logoutSupport = object : LogoutSupport { override fun logout() = Unit }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun provideLoginSupport(): LoginSupport = object : LoginSupport {
            override fun isBiometricEnabled() = false
            // Records the pin and accepts only 2580.
            override suspend fun authenticate(pin: String): Boolean { tried += pin; return pin == "2580" }
            override suspend fun runLogin(): BiometricsResult = BiometricsResult.BiometricsIgnored
            override fun hasPinCode() = true
        }
        // `getString` returns "Wrong pin" for every resource id. That is the banner text checked
        // after a wrong pin.
        override fun provideHttpClient(): ResourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "Wrong pin"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
    }

    /**
     * Fills the overlay's other builder slot. It throws if the overlay ever routes to it.
     */
    private class UnusedBuilder : ContextRibBuilder() {
        override fun createRib(buildContext: RibHost): LifecycleComponent = error("not routed to here")
    }

    /**
     * Runs all pending main-looper work, so store and navigation changes land before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The root's overlay, locked: the pin code screen built by its own builder. */
    private fun lock(): PinCodeComponent {
        val host = RibHost(DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, "AppRouterBuilder")
        // The overlay gets UnusedBuilder and PinCodeBuilder. Only the PinCode configuration below
        // should use one of them.
        val overlay = AppRouterOverlay(host, UnusedBuilder(), PinCodeBuilder(deps))
        overlay.replaceCurrent(AppRouterOverlay.Configuration.PinCode)
        // The cast fails unless the active child is the pin code child this overlay built.
        val shown = overlay.router.value.active.instance as RouterComponent.ChildWrapper.PinCodeChild
        // Drains the looper so the screen's start-up work is done before any digit is entered.
        idle()
        return shown.component
    }

    private fun PinCodeComponent.outputs(): List<Any?> {
        val seen = mutableListOf<Any?>()
        // The Unconfined collector appends outputs as they are emitted. The returned list keeps
        // filling after this call returns.
        CoroutineScope(Dispatchers.Unconfined).launch { connectorState.flow().collect { seen += it } }
        return seen
    }

    private fun PinCodeComponent.enter(pin: String) {
        // Draining the looper after each digit means each digit is handled before the next one
        // arrives.
        pin.forEach { onDigitEntered(it.digitToInt()); idle() }
    }

    @Test
    fun theRightPinCodeUnlocksAfterItsFourthDigit() {
        val pin = lock()
        val outputs = pin.outputs()

        pin.enter("258")
        // Three digits never call `authenticate`.
        assertTrue(tried.isEmpty())
        // The fourth digit completes the pin, so 2580 is checked once and the screen sends
        // Dismiss.
        pin.enter("0")

        assertEquals(listOf("2580"), tried)
        assertEquals(listOf<Any?>(PinCodeComponent.Event.Dismiss), outputs)
    }

    @Test
    fun aWrongPinCodeShowsTheBannerAndStartsOver() {
        val pin = lock()
        val outputs = pin.outputs()

        pin.enter("1111")
        // The wrong pin shows a Failure banner with the resource text, and nothing is sent to the
        // parent.
        assertEquals("Wrong pin", (banners.single() as BannerResult.Failure).message)
        assertTrue(outputs.isEmpty())

        pin.enter("2580")
        // The second attempt is checked as 2580 on its own, not appended to 1111. A failed check
        // must therefore clear the entered digits.
        assertEquals(listOf("1111", "2580"), tried)
        assertEquals(listOf<Any?>(PinCodeComponent.Event.Dismiss), outputs)
    }

    @Test
    fun theBackKeyErasesOnlyTheLastDigit() {
        val pin = lock()

        pin.enter("259")
        // Removes the 9: 259 becomes 25, and adding 80 gives 2580, the only pin tried.
        pin.onRemoveLastCode()
        idle()
        pin.enter("80")

        assertEquals(listOf("2580"), tried)
    }

    @Test
    fun backOpensTheLogoutDialogAndDismissingItReturnsToThePinCode() {
        val pin = lock()
        // Before logout, the screen's child stack shows Idle.
        assertSame(PinCodeComponent.Child.Idle, pin.childStack.value.active.instance)

        // `onLogout` pushes a RibChild holding the logout dialog.
        pin.onLogout()
        idle()
        val dialog = (pin.childStack.value.active.instance as PinCodeComponent.Child.RibChild).rib

        // Closing the dialog pops it, so the stack is back on Idle.
        dialog.onCloseRequested()
        idle()
        assertSame(PinCodeComponent.Child.Idle, pin.childStack.value.active.instance)
    }
}
