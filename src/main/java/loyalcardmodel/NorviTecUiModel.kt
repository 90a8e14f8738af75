package loyalcardmodel

import android.os.Parcelable
import app.model7.NorviTecItem
import kotlinx.parcelize.Parcelize

/** A row of the QR's loyalty card choice: the card and whether it is the chosen one. */
@Parcelize
data class NorviTecUiModel(
    val card: NorviTecItem,
    val isSelected: Boolean,
) : Parcelable
