/*
 * Parcelable permission-requester state holding the permission type, plus flags for an earlier
 * request and a visible description.
 */
package calbenor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.permissions2.PermissionType

@Parcelize
data class FeedbackNewPermissionRequesterState(
    val alreadyRequested: Boolean = false,
    val type: PermissionType,
    val isDescriptionVisible: Boolean = false,
) : Parcelable
