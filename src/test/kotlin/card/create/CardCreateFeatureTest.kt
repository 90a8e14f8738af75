/*
 * Sends six intents in one batch to the card creation store built from CardCreateActor and
 * DefaultStoreFactory. It checks that the store publishes exactly these six labels, in this order:
 * Loading, PhoneNumberSet with the full number, PhoneNumberCleared with the partial number,
 * Loaded, LoadFailed, Done.
 */
package card.create

import android.os.Looper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardCreateFeatureTest {

    @Test
    fun eachStepOfTheFlowGoesOutAsItsLabel() {
        val store = CardCreateFeature(CardCreateActor(), DefaultStoreFactory())
        val steps = mutableListOf<String>()
        // Phone labels are written with their number so the check covers what they carry; all
        // other labels are written as their class's simple name.
        store.labels.onEach {
            steps += when (it) {
                is CardCreateState.PhoneNumberSet -> "set:" + it.phoneNumber
                is CardCreateState.PhoneNumberCleared -> "cleared:" + it.phoneNumber
                else -> it::class.simpleName!!
            }
        }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        listOf(
            CardCreateIntent.Load, CardCreateIntent.PhoneEntered("+998901112233"),
            CardCreateIntent.PhoneChanged("+99890"), CardCreateIntent.Retry,
            CardCreateIntent.Close, CardCreateIntent.Back,
        ).forEach(store::accept)
        // Lets main-looper work from the intents run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("Loading", "set:+998901112233", "cleared:+99890", "Loaded", "LoadFailed", "Done"),
            steps,
        )
    }
}
