/*
 * Parcelable user profile exposed as a StateHolder, with an optional card number and optional
 * recoverable cards.
 */
package app.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import state.StateHolder
@Parcelize
data class AldaTiaUserData(
    val birthDate: String,
    val cardNumber: String? = null,
    val name: String,
    val patronymic: String,
    val phoneNumber: String?,
    val surname: String,
    val recoverableCards: List<ParcelableRecoverableCard>? = null
) : StateHolder, Parcelable
