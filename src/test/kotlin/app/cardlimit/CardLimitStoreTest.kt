/*
 * Checks that the CardLimitComponent store turns the Load intent into a Load label. It also checks
 * that state saved through a StateKeeperDispatcher and restored into a new store keeps
 * CardType.BANK, even though the new DraveRioInput says LOYAL.
 */
package app.cardlimit

import app.cardtype.CardType
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recovery2.DraveRioInput

@RunWith(RobolectricTestRunner::class)
class CardLimitStoreTest {

    @Test
    fun loadIsReportedAndTheSavedTypeWinsOverThePayload() {
        val keeper = StateKeeperDispatcher()
        val store = CardLimitComponent(CardLimitExecutor(), DraveRioInput(CardType.BANK), keeper, DefaultStoreFactory())
        val labels = mutableListOf<Action>()
        store.labels(observer(onNext = { labels += it }))

        store.accept(CardLimitIntent.Load)

        assertEquals(listOf<Action>(Action.Load), labels)
        // keeper.save() snapshots what the first store registered, and the second store is built
        // from that snapshot.
        val restored = CardLimitComponent(
            CardLimitExecutor(),
            DraveRioInput(CardType.LOYAL),
            StateKeeperDispatcher(keeper.save()),
            DefaultStoreFactory(),
        )
        assertEquals(CardType.BANK, restored.state.type)
    }
}
