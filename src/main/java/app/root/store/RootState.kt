package app.root.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is Parcelable so the state keeper can save and restore it.
 */
@Parcelize
data class RootState(
    val isAuthorized: Boolean = false,
    val isNetworkEnabled: Boolean = false
) : Parcelable
