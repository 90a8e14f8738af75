/*
 * Sends five intents to NorviTecSettingsStore over an executor opened for card 9860123412341234.
 * Each intent must publish exactly one label, in order, and the store's state object must stay the
 * one it started with.
 */
package zalverix

import android.os.Looper
import app.data.type.CardType
import app.weldevan.CardNumber
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NorviTecSettingsStoreTest {

    @Test
    fun eachIntentPublishesOneLabelAndTheStateStaysTheInitialOne() {
        val store = NorviTecSettingsStore(NorviTecSettingsExecutor(CardNumber("9860123412341234")), DefaultStoreFactory())
        val initial = store.state
        val labels = mutableListOf<NorviTecMessage>()
        // Collection starts at once on the main thread, ahead of the first intent.
        store.labels.onEach { labels += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        store.accept(NorviTecIntent.CardAction.SaveCard("8600111122223333"))
        // CardType.values().first() stands for any type; only the phone in the resulting label is
        // checked.
        store.accept(NorviTecIntent.CardAction.LinkCard("8600111122223333", "998901234567", CardType.values().first()))
        store.accept(NorviTecIntent.CardAction.SelectCard("8600444455556666"))
        store.accept(NorviTecIntent.Reset)
        store.accept(NorviTecIntent.Close)
        // Idling drains anything the executor queued on the main looper before the labels are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("8600111122223333", (labels[0] as NorviTecMessage.CardAdded).cardNumber)
        assertEquals("998901234567", (labels[1] as CardLinked).phoneNumber)
        assertEquals("8600444455556666", (labels[2] as CardSelection).cardNumber)
        assertSame(NorviTecMessage.CardsCleared, labels[3])
        // Close answers with the card the settings screen was opened for.
        assertEquals("9860123412341234", (labels[4] as NorviTecMessage.CardSelected).cardNumber)
        assertEquals(5, labels.size)
        // assertSame rather than equality: the store must not even replace its state with an equal
        // copy.
        assertSame(initial, store.state)
    }
}
