/*
 * Builds the debit-card choice with ViewBuilder.buildWithoutData, needing only a store factory,
 * then inflates its view and taps both buttons. The positive button must emit Changed(HUMO) and
 * the negative Changed(VISA), in that order. The test also measures the positive button at 1080 px
 * wide to check that its first child fills the button's height inside the padding.
 */
package lottery

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.qr.binding.ConfirmButtonsBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import throttle.ClickThrottle
import ui.addcard.inflateAddCardView
import uz.korzinka.go.R
import app.data.model.CardType
import app.nortalio.NortaLioDebitCardDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debit card choice as the QR main child opens it ([ViewBuilder]), shown by its view
 * ([inflateAddCardView]): the Humo/Uzcard button and the Visa/Mastercard button each hand the
 * parent their card type.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBuilderTest {

    @Test
    fun eachButtonHandsItsCardTypeToTheParent() {
        val deps = object : NortaLioDebitCardDeps {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
        }
        val lifecycle = LifecycleRegistry().apply { resume() }
        // Built without input data, resumed by the lifecycle created just above, which the view
        // also uses.
        val view = ViewBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as LotteryView
        val events = mutableListOf<Any?>()
        // Unconfined collection records each view event as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { view.connectorState.flow().collect { events += it } }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val buttons = ConfirmButtonsBinding.bind(DefaultViewContext(parent, lifecycle).inflateAddCardView(view))
        listOf(buttons.positiveButton, buttons.negativeButton).forEach {
            ClickThrottle.lastClickTime = 0L // shared by every throttled view, other test classes' clicks included
            // Moving the clock on 1 s after resetting the shared stamp keeps the throttle from
            // treating this tap as too soon after the previous one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            it.performClick()
        }
        // Runs any work the taps posted before the events are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(CardType.HUMO, CardType.VISA),
            events.map { (it as LotteryView.ViewEvent.Changed).type },
        )
        // Across a phone's width, the icon and label row fills the button's height.
        buttons.positiveButton.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The child's measured height must equal the button's height minus its top and bottom
        // padding.
        buttons.positiveButton.run { assertEquals(measuredHeight - paddingTop - paddingBottom, getChildAt(0).measuredHeight) }
    }
}
