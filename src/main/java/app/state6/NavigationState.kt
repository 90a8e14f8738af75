/*
 * Sealed set of navigation tab states: most are plain singletons, while two tabs carry a flag or a
 * tag.
 */
package app.state6

import state.StateHolder

sealed interface NavigationState : StateHolder {
    object HomeTab : NavigationState
    object SearchTab : NavigationState
    object ProfileTab : NavigationState
    object CartTab : NavigationState
    object OrdersTab : NavigationState
    object SettingsTab : NavigationState
    object HistoryTab : NavigationState
    object NotificationsTab : NavigationState
    class FlaggedTab(val isFlagged: Boolean) : NavigationState
    class TaggedTab(val tag: String) : NavigationState
}
