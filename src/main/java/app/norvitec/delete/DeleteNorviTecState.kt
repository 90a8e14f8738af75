/*
 * Parcelable screen state holding the delete request's progress flags, so the store's state keeper
 * can save and restore it.
 */
package app.norvitec.delete

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteNorviTecState(
    val deleteRequestState: DeleteRequestState = DeleteRequestState(),
) : Parcelable {
    @Parcelize
    data class DeleteRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable
}
