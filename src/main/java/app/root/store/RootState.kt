/*
 * Root store state, serializable so the StateKeeper can save it, with both flags false by default.
 */
package app.root.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RootState(
    val isAuthorized: Boolean = false,
    val isNetworkEnabled: Boolean = false
) : Parcelable
