/*
 * Drives the sign-in phone number store that RouterStoreFactory.create builds for a RibHost. Its
 * PhoneInputExecutor gets a recording analytics manager and a phone number source that returns the
 * test's known phone. Intents go in through accept, and the state's isPhoneNumberFilled and the
 * emitted PhoneInputAction labels come out. The main looper is idled before the asserts so that
 * queued work has run.
 */
package phoneinput

import analytics3.AnalyticsManager
import android.os.Looper
import app.analytics.base.EventParams
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import bankcard.factory.RouterStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import support.PhoneNumberSourceSupport

/** The sign-in phone number input's store, as its factory keeps it for the screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneInputStoreTest {

    /**
     * Collects only the names of EventParams events; the key and value overload records nothing.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsManager {
        override fun trackEvent(key: String, value: String?) {}
        override fun trackEvent(event: EventParams) { events += event.name }
    }
    /**
     * One host for the whole test instance, so every store() call asks the factory for the same
     * screen.
     */
    private val host = RibHost(DefaultComponentContext(LifecycleRegistry()), null, "phone")

    private fun store(knownPhone: String): Pair<PhoneInputStoreContract, MutableList<PhoneInputAction>> {
        val source = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = knownPhone
        }
        val store = RouterStoreFactory.create(host, PhoneInputExecutor(analytics, source), DefaultStoreFactory())
        val labels = mutableListOf<PhoneInputAction>()
        // Subscribes before any intent is accepted, so labels emitted by later intents land in the
        // list in their order.
        store.labels(observer(onNext = { labels += it }))
        return store to labels
    }

    @Test
    fun aFullNumberIsHandedOnAndContinueGoesNext() {
        val (store, labels) = store(knownPhone = "")

        // Eleven digits, one short of the twelve in the full number, so the state stays not
        // filled.
        store.accept(PhoneInputIntent.PhoneNumberChanged("+998 (90) 123-45-6"))
        assertEquals(false, store.state.isPhoneNumberFilled)
        store.accept(PhoneInputIntent.PhoneNumberChanged("+998 (90) 123-45-67"))
        store.accept(PhoneInputIntent.SubmitIntent)
        store.accept(PhoneInputIntent.ContinueIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(store.state.isPhoneNumberFilled)
        // The full number comes out first as PhoneNumberUpdatedAction, and ContinueIntent then
        // emits NavigateNextAction.
        assertEquals("+998 (90) 123-45-67", (labels[0] as PhoneInputAction.PhoneNumberUpdatedAction).phoneNumber)
        assertSame(PhoneInputAction.NavigateNextAction, labels[1])
        assertEquals(listOf("did_tap_phone_input_continue"), events)
        // A second create with the same host gives back the identical store object rather than a
        // new one.
        assertSame(store, store(knownPhone = "").first)
    }

    @Test
    fun anotherNumberThanTheKnownOneIsRefused() {
        // The known digits 998901234567 differ from the entered 998907654321, so submitting is
        // answered with ShowInvalidPhoneAction instead of an update.
        val (store, labels) = store(knownPhone = "998901234567")

        store.accept(PhoneInputIntent.PhoneNumberChanged("+998 (90) 765-43-21"))
        store.accept(PhoneInputIntent.SubmitIntent)
        store.accept(PhoneInputIntent.OpenWebPageOverlay("privacy-policy"))
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(PhoneInputAction.ShowInvalidPhoneAction, labels[0])
        assertEquals("privacy-policy", (labels[1] as PhoneInputAction.OpenWebPageAction).webPageTag.tag)
        // Exactly two labels, the refusal and the web page action, with no update for the refused
        // number.
        assertEquals(2, labels.size)
    }
}
