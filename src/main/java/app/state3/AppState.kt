/*
 * App-wide state, made parcelable and serializable so the store can save and restore it through
 * the state keeper.
 */
package app.state3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AppState(
    val isPinCodeVerificationEnabled: Boolean = false,
    val isNetworkEnabled: Boolean = false,
    val lastForegroundRealtime: Long? = null,
) : Parcelable
