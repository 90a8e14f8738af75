package norvitec

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.data.model.CardBackground

@Parcelize
data class
/**
 * Parcelize writes every constructor property, so each property type, including CardBackground,
 * must be one Parcelize can write.
 */
NorviTecViewRenderer(val background: CardBackground, val balance: String, val balanceEnabled: Boolean, val cardNumber: String, val isMain: Boolean, val isSelected: Boolean, val maskedCardNumber: String, val title: String): Parcelable
