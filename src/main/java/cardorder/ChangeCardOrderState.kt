/*
 * Parcelable card list that the store and the state keeper hold.
 */
package cardorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.CardModel

@Parcelize
internal data class ChangeCardOrderState(val cards: List<CardModel> = emptyList()) : Parcelable
