/*
 * A sealed set of screen states: two data objects for shown and hidden, plus data classes that
 * wrap a flag, a navigation tab or a showcase mode.
 */
package app.checkin

import navigation.NavigationItem
import app.showcase.ShowcaseMode

sealed interface ScreenState {
    data object Shown : ScreenState
    data object Hidden : ScreenState

    data class Checked(val value: Boolean) : ScreenState
    data class Highlighted(val value: Boolean) : ScreenState
    data class Toggled(val value: Boolean) : ScreenState

    data class TabSelection(val tab: NavigationItem) : ScreenState
    data class TypeSelection(val type: ShowcaseMode) : ScreenState
}
