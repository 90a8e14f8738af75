package app.settings2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Reuses the injected executor; state starts from SettingsState defaults.
 */
class SettingsStore(
    executor: SettingsExecutor,
    storeFactory: StoreFactory
) : SettingsStoreContract, Store<Choice, SettingsState, Nothing> by storeFactory.create(
    name = "settings_store",
    initialState = SettingsState(),
    executorFactory = { executor }
)
