/*
 * Parcelable view data for a card background: its look, formatted balance, number, title, active
 * flag and whether the balance is shown.
 */
package card2

import android.os.Parcelable
import app.data.model.CardBackground
import state.StateHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardBackgroundViewRenderer(
    val background: CardBackground,
    val balance: String,
    val cardNumber: String,
    val isActive: Boolean,
    val isBalanceVisible: Boolean,
    val title: String
) : StateHolder, Parcelable
