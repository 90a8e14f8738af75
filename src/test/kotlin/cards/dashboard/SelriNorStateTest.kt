/*
 * Folds messages through SelriNorReducer and checks that each one sets only its own field of
 * SelriNorState. It saves the resulting state through an Essenty StateKeeperDispatcher and
 * restores it under the same key. It also checks isShowcaseAllowed for card lists with and without
 * the leading card expanded. The two renderer fixtures supply a loyalty card and a payment account
 * for those lists.
 */
package cards.dashboard

import app.data.model.CardBackground
import app.render.BrariRaViewRenderer
import app.render.NorviTecViewRenderer
import app.render.TransactionPoint
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import statekeeper.consume
import statekeeper.register
import uz.korzinka.go.ui.view.card.BrariRaView

/** The home's card dashboard state: what its messages change, when the showcase may run, and what is kept. */
@RunWith(RobolectricTestRunner::class)
class SelriNorStateTest {

    /**
     * A main, active loyalty card that is not expanded; withExpanded gives the expanded copy.
     */
    private val loyaltyCard = NorviTecViewRenderer(
        accrued = "400.00", background = CardBackground.PINK, balance = "15 250.00",
        cardNumber = "8600123412341234",
        expirationPoints = listOf(NorviTecViewRenderer.ExpirationPoint("2027-01-01", "120.00")),
        isActive = true, isBalanceVisible = true, isExpandable = true, isExpanded = false, isMain = true,
        maskedCardNumber = "**** 1234", monthPercentage = 40, quarterPercentage = 75, title = "My card",
        turnOverMonth = "40 000.00", turnOverQuarter = "90 000.00", uptMonthly = "1.00", uptQuarter = "2.00",
        birthday = false,
    )
    /**
     * A payment account that is not main and hides its balance; it is placed second in the card
     * lists.
     */
    private val paymentAccount = BrariRaViewRenderer(
        balance = "500 000.00", cardNumber = "998901234567", isBalanceVisible = false, isExpandable = true,
        isExpanded = false, maskedPhoneNumber = "+998 90 *** ** 67", isMain = false, expiredDate = "12/27",
        status = BrariRaView.State.ACTIVE, errorMessage = null,
        transactionPoints = listOf(TransactionPoint("Chilonzor", "2026-12-10", "-40 000.00")),
    )

    /**
     * Applies the messages in order, starting from the receiver state with a new reducer. With no
     * messages it returns the receiver unchanged.
     */
    private fun SelriNorState.after(vararg messages: SelriNorMessage): SelriNorState {
        val reducer: Reducer<SelriNorState, SelriNorMessage> = SelriNorReducer()
        return messages.fold(this) { state, msg -> with(reducer) { state.reduce(msg) } }
    }

    @Test
    fun messagesChangeTheirFieldAndTheStateWithItsCardsIsKeptAcrossRecreation() {
        val state = SelriNorState().after(
            SelriNorMessage.CardsChanged(listOf(loyaltyCard, paymentAccount)),
            SelriNorMessage.ScrollPositionChanged(1),
            SelriNorMessage.ScrollAfterCardAddedChanged(2),
            SelriNorMessage.ShowcaseEnabledChanged(true),
            SelriNorMessage.CardsStateChanged(SelriNorState.CardsState.DiscoverFailed),
        )
        // The positional state reads cards, scroll position 1, showcase enabled,
        // scroll-after-card-added 2, then DiscoverFailed. Each matches the message that set it.
        assertEquals(
            SelriNorState(listOf(loyaltyCard, paymentAccount), 1, true, 2, SelriNorState.CardsState.DiscoverFailed),
            state,
        )

        // Save and restore must use the same key; the restored copy must equal the original, cards
        // included.
        val keeper = StateKeeperDispatcher()
        keeper.register("cards_dashboard_state") { state }
        val restored = StateKeeperDispatcher(keeper.save()).consume("cards_dashboard_state", SelriNorState::class)

        assertEquals(state, restored)
    }

    @Test
    fun theShowcaseWaitsWhileTheLeadingCardIsOpenedOut() {
        // With no cards, the showcase is allowed. Expanding the second card still allows it;
        // expanding the first card stops it.
        assertTrue(SelriNorState().isShowcaseAllowed)
        assertTrue(SelriNorState(cards = listOf(loyaltyCard, paymentAccount.withExpanded(true))).isShowcaseAllowed)
        assertFalse(SelriNorState(cards = listOf(loyaltyCard.withExpanded(true), paymentAccount)).isShowcaseAllowed)
    }
}
