/*
 * Stores the selected showcase mode as a string preference under one fixed key.
 */
package app.showcase

import preferences.PreferenceSource

class PreferenceShowcaseStore(
    private val preferenceSource: PreferenceSource
) : ShowcasePreference {

    override var value: ShowcaseMode
        get() {
            val value = preferenceSource.getString(KEY)
            return if (value != null) {
                // Throws if the stored text is not a constant name.
                ShowcaseMode.valueOf(value)
            } else {
                // With nothing stored, the first declared constant is the default.
                ShowcaseMode.values().first()
            }
        }
        set(value) {
            // The stored name must match what valueOf reads back, so renaming a constant orphans
            // saved values.
            preferenceSource.putString(KEY, value.name)
        }

    companion object {
        private const val KEY = "showcase"
    }
}
