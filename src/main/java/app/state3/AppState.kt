package app.state3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so AppStore can save and restore it through the StateKeeper under "app_state".
 */
@Parcelize
data class AppState(
    val isPinCodeVerificationEnabled: Boolean = false,
    val isNetworkEnabled: Boolean = false,
    val lastForegroundRealtime: Long? = null,
) : Parcelable
