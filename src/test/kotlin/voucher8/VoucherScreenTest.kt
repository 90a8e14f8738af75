/*
 * Builds the voucher code input screen with RedeemScreenBuilder over a FeatureDependencies object,
 * and binds its view into a themed FrameLayout of a real activity. The test types a lower-case
 * code, checks the state and the check button, then closes the screen and waits for its result.
 */
package voucher8

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.fake
import app.analytics.base.EventParams
import app.feature5.FeatureDependencies
import app.voucher4.CodeValidator
import app.voucher4.RedeemScreen
import app.voucher4.RedeemScreenBuilder
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import databinding.VoucherBinding
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import throttle.ClickThrottle
import uz.korzinka.go.R

/** The check voucher code input's view, on the input screen built by [RedeemScreenBuilder]. */
@RunWith(RobolectricTestRunner::class)
class VoucherScreenTest {

    private val deps = object : FeatureDependencies {
        override fun getContext() = DefaultStoreFactory()
        override fun getPreferences() = fake<MessageBannerManager>()
        override fun getDatabase() = DispatcherProviderImpl()
        // The lambda given for this client throws, so the test expects the screen to make no
        // server call.
        override fun getHttpClient() = fake<network.VoucherRestClient> { _, _ -> error("no server call expected") }
        override fun getRouter() = CodeValidator()
        override fun getApiClient() = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aTypedCodeReachesTheScreenAndEnablesTheCheckAndCloseEndsIt() {
        // The throttle keeps its last click time in shared state; zeroing it keeps an earlier
        // click from blocking the close click below.
        ClickThrottle.lastClickTime = 0L
        val lifecycle = LifecycleRegistry().apply { resume() }
        val rib = RedeemScreenBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as RedeemScreen
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val binding = VoucherBinding.bind(DefaultViewContext(parent, lifecycle).bindVoucherView(rib))
        idle()
        // With no code typed yet, the check button starts disabled.
        assertFalse(binding.checkVoucherButton.isEnabled)

        binding.voucherInput.text = "gift2026abcdef"
        idle()
        // The typed code reaches the state upper-cased.
        assertEquals("GIFT2026ABCDEF", rib.state.value.voucherCode)
        assertTrue(binding.checkVoucherButton.isEnabled)

        binding.closeButton.performClick()
        var output: Any? = null
        // The result only appears after looper work, so up to 20 rounds idle the looper and wait
        // 10 ms for the first output.
        repeat(20) {
            idle()
            // The elvis keeps the first value found and skips all later waits.
            output = output ?: runBlocking { withTimeoutOrNull(10) { rib.connectorState.flow().first() } }
        }
        assertSame(RedeemScreen.Result.Failure, output)
    }
}
