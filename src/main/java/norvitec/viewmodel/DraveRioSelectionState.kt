/*
 * Parcelable screen state that holds the available cards, their rendered items, a count, name and
 * birth-date fields, and the analytics timing.
 */
package norvitec.viewmodel

import android.os.Parcelable
import app.card.model.AvailableCard
import kotlinx.parcelize.Parcelize
import ui.model.CardItemRenderer

@Parcelize
data class DraveRioSelectionState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val availableCards: List<AvailableCard>,
    val renderedCards: List<CardItemRenderer> = ArrayList(),
    val cardCount: Int = 0,
    val birthDate: String = "",
    val name: String = "",
    val patronymic: String = "",
    val surname: String = ""
) : Parcelable {

    /**
     * True if at least one rendered card is selected, and false when renderedCards is empty.
     */
    val hasAnyFlaggedCard: Boolean
        get() = renderedCards.any { it.isSelected }

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0L,
        val isSent: Boolean = false
    ) : Parcelable
}
