/*
 * Folds SettingsMenuModel messages into NorviTecSettingsMenuState with copy, so each message
 * changes only the fields it names and the rest keep their earlier values.
 */
package mitavan

import com.arkivanov.mvikotlin.core.store.Reducer

internal class NorviTecSettingsReducer : Reducer<NorviTecSettingsMenuState, SettingsMenuModel> {

    override fun NorviTecSettingsMenuState.reduce(msg: SettingsMenuModel): NorviTecSettingsMenuState {
        // Content writes the loaded index to both BackgroundItems.selectedIndex and
        // backgroundIndex, but Index later updates only backgroundIndex; the loaded title goes to
        // oneTimeTitle, while Title messages and saveTitle use title.
        return when (msg) {
            is SettingsMenuModel.Content -> copy(
                backgroundItems = NorviTecSettingsMenuState.BackgroundItems(
                    items = msg.items,
                    selectedIndex = msg.backgroundIndex,
                ),
                backgroundIndex = msg.backgroundIndex,
                cardNumber = msg.cardNumber,
                isActive = msg.isActive,
                isMain = msg.isMain,
                isMainEnabled = msg.isMainEnabled,
                oneTimeTitle = msg.title,
            )

            is SettingsMenuModel.Index -> copy(
                backgroundIndex = msg.value
            )

            is SettingsMenuModel.Flag -> copy(
                isMain = msg.value,
            )

            is SettingsMenuModel.Title -> copy(
                title = msg.title
            )
        }
    }
}
