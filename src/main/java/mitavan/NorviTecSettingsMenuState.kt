/*
 * Parcelable settings menu state: background choices, card number, active and main flags, and the
 * titles.
 */
package mitavan

import android.os.Parcelable
import card2.CardBackgroundViewRenderer
import kotlinx.parcelize.Parcelize

/**
 * oneTimeTitle defaults to the title passed at construction; copy() keeps the old oneTimeTitle
 * unless it is given.
 */
@Parcelize
data class NorviTecSettingsMenuState(
    val backgroundItems: BackgroundItems = BackgroundItems(),
    val backgroundIndex: Int = 0,
    val cardNumber: String = "",
    val isActive: Boolean = true,
    val isMain: Boolean = false,
    val isMainEnabled: Boolean = false,
    val title: String = "",
    val oneTimeTitle: String = title
) : Parcelable {

    @Parcelize
    data class BackgroundItems(
        val items: List<CardBackgroundViewRenderer> = emptyList(),
        val selectedIndex: Int = 0
    ) : Parcelable
}
