/*
 * Builds the SelriRen confirmation through PaymentComponentFactory with only a store factory,
 * binds its view from inflateConfirmationView and collects the component's connectorState outputs.
 * A confirm tap, a tag entered on the component and a cancel tap must arrive as exactly three
 * events in that order. The first event must hold the very item given in ItemHolder.
 */
package app.paymentflow

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import checkout.confirmation.ui.inflateConfirmationView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import databinding.ConfirmationBinding
import java.time.Duration
import org.robolectric.Robolectric
import uz.korzinka.go.R
import app.model7.BrariRaItem
import app.selriren.confirm.SelriRenConfirmDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SelriRen card payment confirmation as the QR main child opens it ([PaymentComponentFactory]):
 * each press of its view ([inflateConfirmationView]) reaches the parent as the view's event, the
 * confirm one with the card it was opened on.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentComponentFactoryTest {

    @Test
    fun pressesReachTheParentAsEventsWithTheCard() {
        // An active item; assertSame later checks that this same instance comes back, not an equal
        // copy.
        val item = BrariRaItem(isActive = true, qrToken = "525\$998901234567")
        val deps = object : SelriRenConfirmDependencies {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
        }
        val lifecycle = LifecycleRegistry().apply { resume() }
        val view = PaymentComponentFactory(deps).build(DefaultComponentContext(lifecycle), ItemHolder(item)) as PaymentView
        val events = mutableListOf<Any?>()
        // Unconfined collection starts at once, so each event is recorded as soon as it is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { view.connectorState.flow().collect { events += it } }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val screen = ConfirmationBinding.bind(DefaultViewContext(parent, lifecycle).inflateConfirmationView(view))
        // Each tap lets one second of main-looper time pass before clicking, then runs the queued
        // work, so its event is recorded before the next step.
        fun tap(button: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(screen.confirmButton)
        // Called on the component directly rather than through the view; its event must land
        // between the two taps.
        view.onTagEntered("coffee")
        tap(screen.cancelButton)

        assertEquals(3, events.size)
        assertSame(item, (events[0] as PaymentView.Event.ItemSelected).item)
        assertEquals("coffee", (events[1] as PaymentView.Event.TagEntered).tag)
        assertSame(PaymentView.Event.CancelEvent, events[2])
    }
}
