package app.qr.cardselect

import app.card4.SyncRepository
import app.cards.mapper.toCardItem
import app.model7.BankCardItem
import app.model7.CardItem
import app.payment.BankCardViewRenderer
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.BalanceVisibilitySupport

/**
 * The payment card list's store: it lists the stored bank cards with the card the QR screen pays
 * with marked, a pressed card goes to the parent, the add button asks the parent to add one.
 */
interface LoyaltyEffect : Store<CardSelectIntent, CardSelectState, CardSelectEffect> {

    companion object {
        fun create(
            storeFactory: StoreFactory,
            bankCardEntityDao: SyncRepository,
            balanceVisibilitySupport: BalanceVisibilitySupport,
            dispatchers: DispatcherProvider,
            selected: CardItem?,
        ): LoyaltyEffect = object : LoyaltyEffect, Store<CardSelectIntent, CardSelectState, CardSelectEffect> by storeFactory.create(
            name = "qr_payment_card_select_store",
            initialState = CardSelectState(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { Executor(bankCardEntityDao, balanceVisibilitySupport, dispatchers, selected) },
            reducer = Reducer<CardSelectState, CardSelectState> { it },
        ) {}
    }

    private class Executor(
        private val bankCardEntityDao: SyncRepository,
        private val balanceVisibilitySupport: BalanceVisibilitySupport,
        private val dispatchers: DispatcherProvider,
        private val selected: CardItem?,
    ) : CoroutineExecutor<CardSelectIntent, Unit, CardSelectState, CardSelectState, CardSelectEffect>() {

        override fun executeAction(action: Unit) {
            scope.launch {
                val visible = balanceVisibilitySupport.isVisible()
                val cards = withContext(dispatchers.io) { bankCardEntityDao.clearLocal() }
                    .map { it.toCardItem(visible).value as BankCardItem }
                dispatch(CardSelectState(cards.map { BankCardViewRenderer(it.token == (selected as? BankCardItem)?.token, it) }))
            }
        }

        override fun executeIntent(intent: CardSelectIntent) {
            when (intent) {
                is CardSelectIntent.Select -> publish(CardSelectEffect.SelectedCardEffect(state().bankCards[intent.position].item))
                is CardSelectIntent.Refresh -> publish(CardSelectEffect.ShowErrorEffect)
            }
        }
    }
}
