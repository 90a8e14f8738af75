/*
 * Builds the pin code creation presenter through IntroBuilder. Its deps record shown banners and
 * accepted codes, and its resource manager returns "Codes differ" for every string id. The first
 * test types through a real bound view and reads its title. The second calls the presenter
 * directly. Both read the presenter's connector output through a list that a collector fills as
 * values arrive.
 */
package app.selriren.intro

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.pinpad.PinPadBinder
import app.ui.binding6.PinScreenBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import strings.OtpStrings
import testsupport.awaitMain
import uz.korzinka.go.R
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import introcomponent.IntroDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pinsource.PinCodeSourceSupport

/** The sign-in's pin code creation screen, built by its own builder over its graph. */
@RunWith(RobolectricTestRunner::class)
class IntroBuilderTest {

    private val banners = mutableListOf<BannerResult>()
    /**
     * Every code passed to `isValid`. A code lands here only once the presenter has taken a
     * confirmed pin.
     */
    private val kept = mutableListOf<String>()

    private val deps = object : IntroDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = object : ResourceManager {
            // Any id gives this text, and the mismatch test expects it as the banner message.
            override fun getString(resId: Int) = "Codes differ"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
        override val pinCodeSourceSupport = object : PinCodeSourceSupport {
            // Records the code and accepts every code.
            override fun isValid(pinCode: String): Boolean { kept += pinCode; return true }
        }
    }

    /**
     * One resumed lifecycle shared by the presenter and the view context.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    private fun build(): PinPadPresenter {
        val context = DefaultComponentContext(lifecycle)
        return IntroBuilder(deps).buildWithoutData(context) as PinPadPresenter
    }

    /**
     * Feeds each digit through `onPageSelected` and drains the looper after each one, so every
     * digit is handled before the next.
     */
    private fun PinPadPresenter.type(digits: String) = digits.forEach {
        onPageSelected(it.digitToInt())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects on Unconfined, so each value is added to the list as soon as it is emitted, and the
     * caller holds a list that keeps growing. The collecting job is never cancelled.
     */
    private fun PinPadPresenter.outputs(): List<Any?> {
        val seen = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { connectorState.flow().collect { seen += it } }
        return seen
    }

    /**
     * A depth-first search for the first TextView whose text is exactly `text`.
     */
    private fun View.key(text: String): View? = when (this) {
        is TextView -> takeIf { it.text == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).key(text) }
        else -> null
    }

    @Test
    fun theSameCodeTwiceOnThePadIsKeptAndTheScreenIsDone() {
        val pad = build()
        val outputs = pad.outputs()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = PinPadBinder.createView(DefaultViewContext(parent, lifecycle), pad)
        val title = PinScreenBinding.bind(view).titleText
        // Clicks the pad key labelled with each digit and drains the looper after each click.
        val typeOnPad = { digits: String -> digits.forEach { view.key(it.toString())!!.performClick(); shadowOf(Looper.getMainLooper()).idle() } }

        typeOnPad("1234")
        // Four digits finish the first entry and switch the screen to confirmation, with its own
        // title.
        assertTrue(pad.state.value.isConfirmationInput)
        assertEquals(activity.getString(OtpStrings.pin_title_confirm), title.text.toString())
        typeOnPad("1234")

        awaitMain { outputs.isNotEmpty() }
        assertEquals(listOf("1234"), kept)
        assertEquals(listOf<Any?>(PinPadPresenter.Event.Done), outputs)
    }

    @Test
    fun aDifferentConfirmationShowsTheBannerAndStartsOver() {
        val pad = build()
        val outputs = pad.outputs()

        pad.type("1234")
        // The entry is 1234, then the confirmation 123. Dismiss removes the last digit, leaving
        // "12". Typing "55" makes "1255", which differs from 1234, so a banner should show and the
        // input start over.
        pad.type("123")
        pad.onDismissClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("12", pad.state.value.pinCodeConfirmation)
        pad.type("55")

        awaitMain { banners.isNotEmpty() }
        // The banner and the reset can land at different times, so each one gets its own wait.
        awaitMain { !pad.state.value.isConfirmationInput }
        assertEquals("Codes differ", (banners.single() as BannerResult.Failure).message)
        assertEquals("", pad.state.value.pinCode)
        // No code is kept and nothing is emitted to the parent.
        assertTrue(kept.isEmpty() && outputs.isEmpty())
    }
}
