/*
 * Parcelable store state holding the rendered cards; the list is empty by default, so a fresh
 * store starts with no cards.
 */
package app.loyaltycard.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import norvitec.NorviTecViewRenderer

@Parcelize
data class NorviTecHistoryChangeState(
    val cards: List<NorviTecViewRenderer> = emptyList()
) : Parcelable
