package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A stored card (loyalty, bank or SelriRen) as the card order list holds it. [cardId] is the key
 * the saved card order knows it by; [type] picks the list's row.
 */
@Parcelize
data class CardModel(
    val cardId: String,
    val title: String,
    val type: Type,
) : Parcelable {

    enum class Type { NORVI_TEC, BANK, BRARI_RA }
}
