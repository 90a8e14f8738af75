/*
 * Checks that the component built by LoyaltyCardComponentFactory lists only the ACTIVE cards from
 * its DAO double, in their stored order, and marks the one named by the CardNumberHolder. It also
 * checks that a number set on the component comes out as a single SubmitCardNumber output. The
 * test builds over a resumed lifecycle and starts collecting connectorState before any loading is
 * awaited. It then pumps the Robolectric main looper until cards appear, and only after that reads
 * state and drives the component.
 */
package app.loyalty.card3

import android.os.Looper
import api.fake
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.di.component4.ComponentDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lottery attempts' card change, built by its builder: it lists the active saved cards with the chosen one marked, and hands a submitted number up. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardComponentFactoryTest {

    /**
     * The token and QR id are derived from the number, so each card is distinct. isMain is false
     * on every card, so no card is flagged main.
     */
    private fun card(number: String, state: AccountStatus) = NorviTecEntity(
        cardPanNumber = number, cardToken = "t-$number", isMain = false, qrCodeId = "QR-$number", state = state,
        title = "Card", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    private val deps = object : ComponentDependencies {
        override fun getObservability() = DispatcherProviderImpl()
        // The double answers by method name. "clear" returns three cards, the middle one INACTIVE,
        // and every other call returns null.
        override fun getRouter(): NewsDao = fake { name, _ ->
            if (name == "clear") listOf(card("8600123412341234", AccountStatus.ACTIVE), card("8600999988887777", AccountStatus.INACTIVE), card("8600555566667777", AccountStatus.ACTIVE)) else null
        }
        override fun getClient() = DefaultStoreFactory()
    }

    @Test
    fun theActiveCardsShowWithTheChosenOneAndASubmittedNumberGoesUp() {
        val view = LoyaltyCardComponentFactory(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            CardNumberHolder("8600555566667777"),
        ) as LoyaltyCardComponent
        val out = mutableListOf<Any?>()
        // Main.immediate runs the collector on the test's main thread, so it is attached before
        // setCardNumber is called below.
        view.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        // This loop allows at most 100 rounds of 20 ms, about two seconds in all. return@repeat
        // only ends the current round, so once cards exist the remaining rounds idle the looper
        // without sleeping.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.state.value.cards.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }

        // 8600999988887777 is INACTIVE and is dropped. The two remaining cards keep their source
        // order, and only 8600555566667777, the holder's number, is selected.
        assertEquals(
            listOf("8600123412341234" to false, "8600555566667777" to true),
            view.state.value.cards.map { it.cardNumber to it.isSelected },
        )
        // The mask keeps the first three and last four digits and puts nine bullets between them.
        // That gives 16 characters, the same length as the card number.
        assertEquals("860•••••••••7777", view.state.value.cards[1].maskedCardNumber)

        view.setCardNumber("8600123412341234")
        // Idling runs the main-thread work that the submission posts before the outputs are read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also proves that nothing was emitted while the cards loaded.
        assertEquals("8600123412341234", (out.single() as LoyaltyCardComponent.LoyaltyCardIntent.SubmitCardNumber).cardNumber)
    }
}
