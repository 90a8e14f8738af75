package app.selriren.addcard2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The intro's screen state: whether the code for an existing card is being asked for. */
@Parcelize
data class MelneVexCardIntroState(
    val isRequestOtpLoading: Boolean = false,
) : Parcelable
