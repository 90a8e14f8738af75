package app.settings2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Reuses the injected executor; state starts from SettingsState defaults, and the executor's
 * verdicts leave as labels.
 */
class SettingsStore(
    executor: SettingsExecutor,
    storeFactory: StoreFactory
) : app.settings2.Store, Store<Choice, SettingsState, Action> by storeFactory.create(
    name = "settings_store",
    initialState = SettingsState(),
    executorFactory = { executor }
)
