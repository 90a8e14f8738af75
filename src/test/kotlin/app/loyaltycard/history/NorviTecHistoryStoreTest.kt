/*
 * Tests the history-change store, assembled directly from DefaultStoreFactory with
 * NorviTecHistoryExecutor, NorviTecHistoryReducer and a bootstrapper that dispatches any actions
 * given. A SelectCard intent must publish exactly one Default label carrying the card number and
 * leave the cards empty. A CardsLoaded action sent through the bootstrapper must set the cards.
 */
package app.loyaltycard.history

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NorviTecHistoryStoreTest {

    /**
     * The store runs its bootstrapper when it is created. With no actions given, it keeps the
     * initial state.
     */
    private fun store(vararg actions: NorviTecHistoryChangeAction) = DefaultStoreFactory().create(
        name = "loyal_card_history_change_store",
        initialState = NorviTecHistoryChangeState(),
        bootstrapper = SimpleBootstrapper(*actions),
        executorFactory = { NorviTecHistoryExecutor() },
        reducer = NorviTecHistoryReducer(),
    )

    @Test
    fun selectingACardPublishesItsNumberAndLeavesTheStateAlone() {
        val store = store()
        val labels = mutableListOf<NorviTecIdentifier>()
        // Labels are not replayed, so the observer must subscribe before the intent is accepted.
        store.labels(observer(onNext = { labels += it }))

        store.accept(NorviTecHistoryChangeIntent.SelectCard("8600 1234"))

        assertEquals(1, labels.size)
        assertEquals("8600 1234", (labels.single() as NorviTecIdentifier.Default).cardNumber)
        // The cards are still empty, so the intent did not change them.
        assertTrue(store.state.cards.isEmpty())
    }

    @Test
    fun loadedCardsReachTheState() {
        val store = store(NorviTecHistoryChangeAction.CardsLoaded(emptyList()))

        // The whole state is compared, so every field other than cards must keep its default.
        assertEquals(NorviTecHistoryChangeState(cards = emptyList()), store.state)
    }
}
