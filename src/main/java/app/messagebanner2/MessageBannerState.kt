/*
 * Parcelable so the state keeper can save it; a null message means no banner.
 */
package app.messagebanner2

import android.os.Parcelable
import feedback.banner.MessageBanner
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageBannerState(

    val message: MessageBanner? = null
): Parcelable
