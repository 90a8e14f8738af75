/*
 * Parcelable store state whose single flag the store seeds from payload validity.
 */
package deletebankcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteBankCardState(val isLast: Boolean) : Parcelable
