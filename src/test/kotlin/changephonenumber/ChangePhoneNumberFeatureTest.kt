/*
 * Sends Submit, Confirm and Dismiss to the phone number change store built from
 * ChangePhoneNumberExecutor, and collects its labels as they are published. The labels must come
 * out as Submitted carrying the three values, then Confirmed, then Dismissed.
 */
package changephonenumber

import android.os.Looper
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
class ChangePhoneNumberFeatureTest {

    @Test
    fun submitPassesTheNumbersOnAndDismissAndConfirmEndTheFlow() {
        val store = ChangePhoneNumberFeature(ChangePhoneNumberExecutor(), DefaultStoreFactory())
        val effects = mutableListOf<ChangePhoneNumberEffect>()
        // Collection starts before the first intent is sent, so every label lands in the list in
        // order.
        store.labels.onEach { effects += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        // The arguments go in as card number, new phone, old phone, which is the order the
        // assertions read them back from Submitted.
        store.accept(ChangePhoneNumberIntent.Submit("8600 1234", "+998901112233", "+998907776655"))
        store.accept(ChangePhoneNumberIntent.Confirm)
        store.accept(ChangePhoneNumberIntent.Dismiss)
        // Runs main-looper work posted by the intents before the labels are read.
        shadowOf(Looper.getMainLooper()).idle()

        val submitted = effects[0] as ChangePhoneNumberEffect.Submitted
        assertEquals("8600 1234", submitted.cardNumber)
        assertEquals("+998901112233", submitted.newPhoneNumber)
        assertEquals("+998907776655", submitted.oldPhoneNumber)
        assertSame(ChangePhoneNumberEffect.Confirmed, effects[1])
        assertSame(ChangePhoneNumberEffect.Dismissed, effects[2])
    }
}
