package app.pages

import android.os.Looper
import api.fake
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.data.model.CardType
import app.model7.BankCardItem
import app.qr.cardselect.CardSelectState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BalanceVisibilitySupport
import veldano.select.Dependencies

/**
 * The payment card list as the QR main opens it ([ScreenBuilder]): it lists the stored bank cards
 * with the one paid with marked, and a pressed card goes to the parent.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenBuilderTest {

    private fun entity(pan: String) = BankCardEntity(
        bankCardPanNumber = pan, bankCardToken = "token-$pan", cardType = CardType.HUMO,
        isActive = true, isMain = false, title = "Card $pan",
    )

    @Test
    fun theStoredCardsAreListedWithTheChosenOneAndAPressedCardGoesUp() {
        val deps = object : Dependencies {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
            override val syncRepository = fake<SyncRepository> { name, _ ->
                if (name == "clearLocal") listOf(entity("9860111122223333"), entity("9860444455556666")) else null
            }
            override val balanceVisibilitySupport = fake<BalanceVisibilitySupport> { name, _ -> if (name == "isVisible") true else null }
            override val dispatcherProvider = object : DispatcherProvider {
                override val main = Dispatchers.Main
                override val io = Dispatchers.Unconfined
                override val default = Dispatchers.Unconfined
            }
        }
        val chosen = BankCardItem(null, true, null, "9860444455556666", true, false, "", "", "token-9860444455556666", "", CardType.HUMO)
        val screen = ScreenBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            StoreHolder(chosen),
        ) as Screen
        val events = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val cards = (screen.state.state as CardSelectState).bankCards
        assertEquals(listOf(false, true), cards.map { it.isSelected })

        screen.selectItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("9860111122223333", ((events.single() as Screen.Event.Selected).value as BankCardItem).cardNumber)
    }
}
