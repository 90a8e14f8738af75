package settings.router

import app.config.CacheConfig

/**
 * The main store's input to the settings screen ([SettingsComponent]): [openFaq] hands it the
 * [SettingsComponent.NoConfiguration] that its node ([SettingsNode]) maps to its store's intent.
 */
class SettingsInput : CacheConfig() {

    fun openFaq(): Boolean =
        dispatch(SettingsComponent.NoConfiguration.NoConfigurationImpl)
}
