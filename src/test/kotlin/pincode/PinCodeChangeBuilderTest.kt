/*
 * Builds the PIN change component through PinCodeChangeBuilder with a PinCodeSource that compares
 * against the mutable pin field and overwrites it in isBlocked. A banner manager records every
 * result shown. Digits go in one at a time through onPinCodeInput. Each test then checks the
 * state's status, the recorded banners, the saved pin and the last value replayed on the connector
 * flow. The last test binds the keypad view and clicks its keys instead.
 */
package pincode

import android.os.Looper
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.pincode4.bindPinCodeView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import pin.PinEffect
import pin.PinState
import strings.OtpStrings
import uz.korzinka.go.R
import viewbinding.PinCodeBinding

/** The PIN change screen as the settings router builds it ([PinCodeChangeBuilder]). */
@RunWith(RobolectricTestRunner::class)
class PinCodeChangeBuilderTest {

    private val banners = mutableListOf<BannerResult>()
    /**
     * The current saved PIN: verify compares typed digits with it, and isBlocked replaces it with
     * the value it is given.
     */
    private var pin = "1234"

    private val deps = object : PinCodeChangeDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val pinCodeSource = object : PinCodeSource {
            override fun verify(pin: String) = pin == this@PinCodeChangeBuilderTest.pin
            override fun isBlocked(pin: String): Boolean { this@PinCodeChangeBuilderTest.pin = pin; return true }
        }
    }

    /**
     * Resumed at construction, before the component is built with it.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    private val rib = PinCodeChangeBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as PinCodeChangeView

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (rib.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    /**
     * For each digit, waits up to 200 rounds of idling plus 5 ms, about one second, until the
     * state changes, a banner shows or an output appears. Idling runs only main-thread tasks, so
     * the sleep gives work on other threads time to post its result.
     */
    private fun type(digits: String) = digits.forEach { digit ->
        val before = rib.state.value
        rib.onPinCodeInput(digit.digitToInt())
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rib.state.value != before || banners.isNotEmpty() || output() != null) return@forEach
            Thread.sleep(5)
        }
    }

    @Test
    fun theOldPinThenTheNewOneTwiceSavesItAndCloses() {
        type("1234")
        assertEquals(PinState.Status.NEW, rib.state.value.status)
        type("5678")
        assertEquals(PinState.Status.CONFIRM, rib.state.value.status)
        type("5678")

        // The second 5678 matches the new PIN, so isBlocked receives it and it becomes the saved
        // one, with one success banner and a Close effect.
        assertEquals("5678", pin)
        assertTrue(banners.single() is BannerResult.Success)
        assertSame(PinEffect.Close, output())
    }

    @Test
    fun aConfirmationThatDiffersStartsTheNewPinAgain() {
        type("1234")
        type("5678")
        type("5679")

        // 5679 differs from 5678, so the state restarts at NEW keeping only oldPin, one failure
        // banner shows and the saved pin stays 1234.
        assertEquals(PinState(oldPin = "1234", status = PinState.Status.NEW), rib.state.value)
        assertTrue(banners.single() is BannerResult.Failure)
        assertEquals("1234", pin)
        assertNull(output())
    }

    /**
     * Depth-first search for the first TextView whose text equals the key label; returns null if
     * none matches.
     */
    private fun View.key(text: String): View? = when (this) {
        is TextView -> takeIf { it.text == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).key(text) }
        else -> null
    }

    @Test
    fun itsKeypadTypesTheOldPinAndTheViewTitlesTheNewOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app theme is applied through the wrapper so the binding's layout inflates with its
        // styles.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = PinCodeBinding.bind(DefaultViewContext(parent, lifecycle).bindPinCodeView(rib))

        "1234".forEach { view.keyboard.key(it.toString())!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }

        // Clicking 1, 2, 3 and 4 matches the saved pin, so the view titles the entry of the new
        // PIN.
        assertEquals(PinState.Status.NEW, rib.state.value.status)
        assertEquals(activity.getString(OtpStrings.pin_title_new), view.title.text.toString())
        assertEquals(activity.getString(OtpStrings.pin_subtitle), view.hint.text.toString())
    }
}
