/*
 * A Robolectric test that AltaNoListState survives a Parcel round trip. It writes the state,
 * rewinds the parcel and reads it back through CREATOR, then checks three things: the whole state
 * is equal, the sections keep their insertion order and the unset to bound comes back null.
 */
package app.card.state

import android.os.Parcel
import app.model.HeaderViewRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The history list state the state keeper saves must come back with its sections and range. */
@RunWith(RobolectricTestRunner::class)
class AltaNoListStateParcelTest {

    @Test
    fun savedStateComesBackWithSectionsInOrderAndOpenRangeEnd() {
        val first = HeaderViewRenderer("1 Sep", "8600123412345678", true)
        val second = HeaderViewRenderer("2 Sep", "8600123412345678", false)
        val state = AltaNoListState(
            cardNumber = "8600123412345678",
            currentPage = 2,
            dateTitle = AltaNoListState.DateTitle(rangeDateText = "1 Sep - 2 Sep", filterIsEnabled = true),
            from = 5L,
            list = AltaNoListState.ListState(linkedMapOf(second to listOf(first), first to emptyList()), isLastPage = true),
            requestHistoryState = AltaNoListState.RequestHistoryState(isSuccess = true),
        )
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin where writing ended.
        parcel.setDataPosition(0)
        val restored = AltaNoListState.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(state, restored)
        // Checks key order as well as contents, which the equality check above may not cover.
        assertEquals(listOf(second, first), restored.list.items.keys.toList())
        assertNull(restored.to)
    }
}
