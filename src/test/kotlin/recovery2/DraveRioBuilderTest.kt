/*
 * Builds the card-limit sheet with DraveRioBuilder for a BANK card type on a resumed lifecycle. It
 * checks the store state and what the sheet reports to its host. The connector state flow is
 * collected on Main.immediate before the cancel, and the main looper is idled after it, so every
 * value emitted by then lands in out.
 */
package recovery2

import android.os.Looper
import app.cardlimit.CardLimitState
import app.cardtype.CardType
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loyal.card.deps.CardLimitDeps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The card-limit sheet, built by its builder for the card type that reached its limit. */
@RunWith(RobolectricTestRunner::class)
class DraveRioBuilderTest {

    @Test
    fun theSheetShowsTheTypeAndItsAnswerGoesToTheHost() {
        // storeFactory is the only member these deps supply.
        val deps = object : CardLimitDeps {
            override val storeFactory = DefaultStoreFactory()
        }
        val sheet = DraveRioBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            DraveRioInput(CardType.BANK),
        ) as CardLimitComponent
        val out = mutableListOf<Any?>()
        // Collection starts before onCancel so no emission is missed; Main.immediate runs it at
        // once on the Robolectric main thread.
        sheet.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        assertEquals(CardType.BANK, (sheet.state.state as CardLimitState).type)
        sheet.onCancel()
        shadowOf(Looper.getMainLooper()).idle()

        // Cancelling yields exactly one value, State.Loading.
        assertEquals(listOf<Any?>(CardLimitComponent.State.Loading), out)
    }
}
