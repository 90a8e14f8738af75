package cards.dashboard

import android.os.Parcelable
import app.render.CardRenderer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so StateKeeper can save and restore it. isShowcaseAllowed is not stored; it is
 * recomputed from cards after restore.
 */
@Parcelize
data class SelriNorState(
    val cards: List<CardRenderer> = emptyList(),
    val cardScrollPosition: Int = 0,
    val showcaseEnabled: Boolean = false,
    val scrollAfterCardAdded: Int? = null,
    val cardsState: CardsState = CardsState.None
) : Parcelable {
    // Allowed when there are no cards or the first card permits the showcase.
    @IgnoredOnParcel
    val isShowcaseAllowed: Boolean get() = cards.getOrNull(0)?.allowsShowcase() ?: true

    enum class CardsState {
        None, DiscoverInProgress, DiscoverFailed
    }
}
