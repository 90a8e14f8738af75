package app.state6

import com.arkivanov.mvikotlin.core.store.Store

/** The settings main menu's store ([SettingsMainStore]): view intents in, navigation labels out. */
interface LoyaltyEffect : Store<ViewState, SettingsMainState, NavigationState>
