/*
 * Holds the cards offered for selection, and is Parcelable so the StateKeeper can save it.
 */
package app.calrevan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import loyalcardmodel.NorviTecUiModel

@Parcelize
data class CalreVanSelectState(
    val loyalCards: List<NorviTecUiModel> = emptyList()
) : Parcelable
