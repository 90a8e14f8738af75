/*
 * Stores an on/off toggle under a single boolean preference key. A null read from the source
 * counts as inactive.
 */
package app.mall

import preferences.PreferenceSource

class PreferenceMallSettings(
    private val preferenceSource: PreferenceSource,
) : ActivityToggle {

    override fun setActive(active: Boolean) {
        preferenceSource.putBoolean("zood_mall_opened", active)
    }

    override fun isActive(): Boolean {
        return preferenceSource.getBoolean("zood_mall_opened") ?: false
    }
}
