package pushmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A push message as the messaging service broadcasts it to the app: its title, body and the full
 * data payload (title and text included).
 */
@Parcelize
class PushMessage(
    val title: String,
    val body: String,
    val data: HashMap<String, String>,
) : Parcelable
