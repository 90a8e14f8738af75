/*
 * Holds the home screen's immutable state; it is Parcelable so HomeStore can save it to the state
 * keeper and restore it.
 */
package app.checkin

import android.os.Parcelable
import navigation.NavigationItem
import app.showcase.ShowcaseMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeState(
    val currentShowcaseType: ShowcaseMode = ShowcaseMode.NOTHING,
    val currentTab: NavigationItem = NavigationItem.MAIN,
    val hasNewFeature: Boolean = false,
    val hasNewFeedAnswer: Boolean = false,
    val qrEnabled: Boolean = false,
    val isCheckExistedBrariRaLoading: Boolean = false,
) : Parcelable {

    /**
     * True if either flag is set, e.g. hasNewFeature true with hasNewFeedAnswer false gives true.
     */
    val hasNewItems: Boolean
        get() = hasNewFeedAnswer || hasNewFeature
}
