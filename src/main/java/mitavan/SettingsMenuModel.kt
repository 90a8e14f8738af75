/*
 * Messages for the settings menu: Content carries a full snapshot, while Index, Flag and Title
 * each carry a single value.
 */
package mitavan

import card2.CardBackgroundViewRenderer

sealed interface SettingsMenuModel {

    class Content(
        val items: List<CardBackgroundViewRenderer>,
        val backgroundIndex: Int,
        val cardNumber: String,
        val isActive: Boolean,
        val isMain: Boolean,
        val isMainEnabled: Boolean,
        val title: String
    ) : SettingsMenuModel

    class Index(val value: Int) : SettingsMenuModel

    class Flag(val value: Boolean) : SettingsMenuModel

    class Title(val title: String) : SettingsMenuModel
}
