/*
 * Builds the payment view with PaymentBuilder for one card number and collects its connector
 * outputs. A tag choice, a confirm and a cancel must come out as TagSelected with the tag, then
 * CardNumberEntered, then Cancel, with nothing else.
 */
package cardinput

import android.os.Looper
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import refusepaperreceipts.RefusePaperDependencies

/** The refuse-paper-receipts screen, built by its builder: each choice goes out as one action. */
@RunWith(RobolectricTestRunner::class)
class PaymentBuilderTest {

    @Test
    fun eachChoiceIsHandedOnOnceInOrder() {
        // The builder here needs only a store factory.
        val deps = object : RefusePaperDependencies {
            override val storeFactory = DefaultStoreFactory()
        }
        val view = PaymentBuilder(deps)
            .build(DefaultComponentContext(LifecycleRegistry().apply { resume() }), CardNumber("8600123412341234")) as PaymentView
        val actions = mutableListOf<Any?>()
        // Collection starts before the first choice is made, so every output is captured in order.
        view.connectorState.flow().onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        view.selectTag("email")
        view.confirm()
        view.onCancel()
        // Runs main-looper work posted by the three calls before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("email", (actions[0] as PaymentView.Action.TagSelected).tag)
        assertTrue(actions[1] is PaymentView.Action.CardNumberEntered)
        assertEquals(PaymentView.Action.Cancel, actions[2])
        // The size check rules out any extra or repeated output.
        assertEquals(3, actions.size)
    }
}
