package lottery

import android.os.Looper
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
 * The debit card choice as the QR main child opens it ([ViewBuilder]): the Humo/Uzcard button and
 * the Visa/Mastercard button each hand the parent their card type.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBuilderTest {

    @Test
    fun eachButtonHandsItsCardTypeToTheParent() {
        val deps = object : NortaLioDebitCardDeps {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
        }
        val view = ViewBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as LotteryView
        val events = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { view.connectorState.flow().collect { events += it } }

        view.onSelect()
        shadowOf(Looper.getMainLooper()).idle()
        view.onDismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(CardType.HUMO, CardType.VISA),
            events.map { (it as LotteryView.ViewEvent.Changed).type },
        )
    }
}
