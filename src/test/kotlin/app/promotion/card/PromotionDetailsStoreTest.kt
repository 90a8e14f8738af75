/*
 * Checks that PromotionDetailsStore, built over a CardViewModel with the default store factory,
 * turns each CardIntent it accepts into a CardAction label of the same name carrying the same
 * values. Labels are collected in the order they are published, so the assertions index them by
 * the order the intents were sent. The main looper is idled before reading, so any label posted to
 * it has arrived.
 */
package app.promotion.card

import android.os.Looper
import app.benefits.BenefitsParent
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The promotion details router's store: what a child reports becomes the router's action. */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailsStoreTest {

    @Test
    fun eachChildReportBecomesTheActionOfTheSameNameWithItsValues() {
        val store = PromotionDetailsStore(CardViewModel(), DefaultStoreFactory())
        val actions = mutableListOf<CardAction>()
        // The observer subscribes before any intent is accepted, so no label is published before
        // it can be recorded.
        store.labels(observer(onNext = { actions += it }))

        store.accept(CardIntent.ShowMessage("C-1", "A free coffee"))
        store.accept(CardIntent.CodeCardSelected(2, "9860000000000001", BenefitsParent.values().first()))
        store.accept(CardIntent.VoucherCodeEntered("COFFEE", "C-1"))
        store.accept(CardIntent.NavigateBack)
        shadowOf(Looper.getMainLooper()).idle()

        val message = actions[0] as CardAction.ShowMessage
        assertEquals("C-1" to "A free coffee", message.code to message.description)
        val selected = actions[1] as CardAction.CodeCardSelected
        assertEquals(2 to "9860000000000001", selected.cardIndex to selected.codeCard)
        assertEquals("COFFEE", (actions[2] as CardAction.VoucherCodeEntered).voucherName)
        assertSame(CardAction.NavigateBack, actions[3])
    }
}
