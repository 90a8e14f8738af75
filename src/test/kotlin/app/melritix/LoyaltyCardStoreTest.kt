/*
 * Drives LoyaltyCardStore with one ResultIntent. It collects the store's output (through toFlow)
 * and the flow of the AddNorviTecInputProducer into two lists. After the main looper drains, the
 * test asserts the single ClearAction and the single CardNumberEntered input.
 */
package app.melritix

import android.os.Looper
import app.loyalty.addcard.AddNorviTecInputProducer
import app.loyalty.addcard.CardAddRib
import binding.toFlow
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
 * The add-card flow's store: a scanned card number clears the flow back to the card data screen
 * and is handed to that screen's input.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardStoreTest {

    @Test
    fun aScannedNumberClearsTheFlowAndGoesToTheCardDataInput() {
        val input = AddNorviTecInputProducer()
        val store = LoyaltyCardStore(LoyaltyCardExecutor(input), DefaultStoreFactory())
        val actions = mutableListOf<LoyaltyCardAction>()
        val inputs = mutableListOf<Any?>()
        // Unconfined collectors start at once on the calling thread, so both are subscribed before
        // accept runs.
        CoroutineScope(Dispatchers.Unconfined).launch { store.toFlow().collect { actions += it } }
        CoroutineScope(Dispatchers.Unconfined).launch { input.flow().collect { inputs += it } }

        store.accept(LoyaltyCardIntent.ResultIntent("9860123412341234"))
        // Runs the work the executor posted to the Robolectric main looper; asserting before this
        // could see empty lists.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(LoyaltyCardAction.ClearAction, actions.single())
        // The scanned number passes unchanged into the card data screen's input.
        assertEquals("9860123412341234", (inputs.single() as CardAddRib.CardNumberInput.CardNumberEntered).cardNumber)
    }
}
