/*
 * Checks the bank card limit that the add-bank-card store applies to both intents. outcomes makes
 * a dao proxy that answers clearLocal with a given number of cards, creates the store through
 * StoreFactory on a RibHost, sends one intent and returns the labels emitted once the main looper
 * is drained. Worked through: 9 stored cards with Confirm give Proceed, 0 with Cancel give Block,
 * and 10 with Cancel give Reject for CardType.BANK.
 */
package bank.card.add

import android.os.Looper
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.cardtype.CardType
import app.storefactory.bankcard.StoreFactory
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost

/** The add-bank-card limit check, built by its store factory on the screen's instance keeper. */
@RunWith(RobolectricTestRunner::class)
class AddBankCardFeatureTest {

    /**
     * Card i gets a masked number ending in 00 followed by i; only card 0 is main.
     */
    private fun card(i: Int) = BankCardEntity(
        bankCardPanNumber = "8600 **** **** 00$i",
        bankCardToken = "token$i",
        cardType = app.data.model.CardType.values().first(),
        isActive = true,
        isMain = i == 0,
        title = "card $i",
    )

    private fun outcomes(storedCards: Int, intent: AddBankCardIntent): List<BankCardAction> {
        val cards = List(storedCards, ::card)
        val dao = Proxy.newProxyInstance(
            SyncRepository::class.java.classLoader, arrayOf(SyncRepository::class.java)
        ) { _, method, _ -> if (method.name == "clearLocal") cards else null } as SyncRepository
        val host = RibHost(DefaultComponentContext(LifecycleRegistry()), null, "add bank card")
        val store = StoreFactory.createStore(host, AddBankCardExecutor(dao), DefaultStoreFactory())
        // A second createStore on the same host returns the very same store instance.
        assertSame(store, StoreFactory.createStore(host, AddBankCardExecutor(dao), DefaultStoreFactory()))

        val labels = mutableListOf<BankCardAction>()
        // Labels are observed before accept, so the label the intent produces cannot be missed.
        store.labels(observer(onNext = { labels += it }))
        store.accept(intent)
        // The executor's result is delivered through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return labels
    }

    @Test
    fun belowTenStoredBankCardsTheAskedStepGoesOnAndFromTenOnItIsRejected() {
        assertEquals(listOf(BankCardAction.Proceed), outcomes(9, AddBankCardIntent.Confirm))
        assertEquals(listOf(BankCardAction.Block), outcomes(0, AddBankCardIntent.Cancel))

        // Cancel goes through the same limit check.
        val rejected = outcomes(10, AddBankCardIntent.Cancel).single()
        assertTrue(rejected is BankCardAction.Reject)
        assertEquals(CardType.BANK, (rejected as BankCardAction.Reject).type)
    }
}
