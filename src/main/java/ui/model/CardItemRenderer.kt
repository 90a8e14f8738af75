/*
 * Parcelable display model for one card, holding its number, active, selected and enabled flags,
 * and background.
 */
package ui.model

import android.os.Parcelable
import app.data.model.CardBackground
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardItemRenderer(
    val cardNumber: String,
    val isActive: Boolean,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val background: CardBackground,
) : Parcelable
