package app.selriren

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The store of the pay card settings (`app.deletecard`): the card of one phone number, its main
 * flag and the delete dialog that its overlay opens.
 */
interface RootComponent : Store<CardSettingsIntent, CardSettingsState, CardSettingsLabel>
