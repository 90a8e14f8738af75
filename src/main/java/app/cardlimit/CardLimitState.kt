/*
 * Parcelable store state holding only the card type, so StateKeeper can save it.
 */
package app.cardlimit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.cardtype.CardType

@Parcelize
internal data class CardLimitState(
    val type: CardType
) : Parcelable
