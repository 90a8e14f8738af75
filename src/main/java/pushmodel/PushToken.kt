package pushmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A new push token as the messaging service broadcasts it to the app. */
@Parcelize
class PushToken(val token: String) : Parcelable
