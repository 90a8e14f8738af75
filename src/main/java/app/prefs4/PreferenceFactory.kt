package app.prefs4

import preferences.PreferenceSource
import preferences.PreferenceStorageMode

/** Opens a named preference file; plain unless another storage mode is asked for. */
interface PreferenceFactory {
    fun getPreferences(
        preferenceName: String,
        type: PreferenceStorageMode = PreferenceStorageMode.BASE
    ): PreferenceSource
}
