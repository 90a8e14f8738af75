package mitavan

import com.arkivanov.mvikotlin.core.store.Store as MviStore

/**
 * The loyalty card settings menu's store as its node and plugin see it: [Intent2] in, [Effect]
 * labels out.
 */
interface Store : MviStore<Intent2, NorviTecSettingsMenuState, Effect>
