/*
 * Parcelable screen state holding the accumulated time and whether its analytics event was sent,
 * so both survive restoration.
 */
package app.cardcreate.intro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardCreateIntroState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState()
) : Parcelable {

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0L,
        val isSent: Boolean = false,
    ) : Parcelable
}
