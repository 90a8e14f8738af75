/*
 * Builds the phone input node with a real executor and store, renders its view under Robolectric,
 * and checks that the continue button turns on once twelve digits are typed. Collaborators the
 * screen must not touch are dynamic proxies that throw, so any unexpected call fails the test with
 * the method's name.
 */
package agreement

import analytics3.AnalyticsManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.authphone.AuthPhoneInputNode
import app.authphone.AuthPhoneInputRouter
import app.cache.CacheHolder
import app.history3.ComponentBuilder
import app.ui.binding6.RouterFormBinding
import app.webpage2.WebPageComponentBuilder
import bankcard.factory.RouterStoreFactory
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phoneinput.PhoneInputExecutor
import promotion.details.locale.LocalePromotionDetailsBuilder
import rib.RibHost
import support.PhoneNumberSourceSupport
import java.lang.reflect.Proxy

/** The phone input's overlay, made by its view function for the phone input node. */
@RunWith(RobolectricTestRunner::class)
class AgreementOverlayTest {

    /**
     * This works only for interface types, since Proxy can implement nothing else.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, _ -> error("not asked for here: ${method.name}") } as T

    @Test
    fun theContinueButtonIsEnabledOnceTheTypedNumberHasAllItsDigits() {
        val lifecycle = LifecycleRegistry()
        val host = RibHost(DefaultComponentContext(lifecycle), null, "phone")
        val executor = PhoneInputExecutor(unused<AnalyticsManager>(), object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = ""
        })
        val router = AuthPhoneInputRouter(
            host, ComponentBuilder(unused()), LocalePromotionDetailsBuilder(unused()), unused(), WebPageComponentBuilder(unused()),
        )
        val node = AuthPhoneInputNode(host, router, CacheHolder(), RouterStoreFactory.create(host, executor, DefaultStoreFactory()))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // The lifecycle is resumed before the view is created, so the view binds against a
        // lifecycle that is already active.
        lifecycle.resume()

        val view = DefaultViewContext(parent, lifecycle).createView(node)
        parent.addView(view)
        val binding = RouterFormBinding.bind(view)
        // The button starts disabled while the field holds no number.
        assertFalse(binding.button.isEnabled)

        binding.inputField.text = "998901234567"
        // Runs pending main-looper work so that the typed text's effect reaches the button before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(binding.button.isEnabled)
    }
}
