package app.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder
/**
 * Parcelable, so a list of these can be parcelled inside AldaTiaUserData.
 */
@Parcelize
data class ParcelableRecoverableCard(
    val cardNumber: String,
    val code: String
) : Parcelable, StateHolder
