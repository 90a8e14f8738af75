package app.update

import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.flags.ForceUpdateFeature
import app.flags.SoftUpdateFeature
import preferences.PreferenceSource

class UpdateChecker(private val preferences: PreferenceSource) : Logger {

    /**
     * Compares dot-separated numeric parts left to right and returns true only when required is
     * strictly higher. For example, "2.1.0" vs "2.0.5" is decided at the second part. Missing
     * parts count as 0 ("1.2" vs "1.2.0" gives false), and a non-numeric part throws
     * NumberFormatException.
     */
    private fun isNewerVersion(required: String, current: String): Boolean {
        val requiredParts = required.split(".")
        val currentParts = current.split(".")
        val partCount = maxOf(requiredParts.size, currentParts.size)

        for (i in 0 until partCount) {
            val requiredPart = requiredParts.getOrNull(i)?.toInt() ?: 0
            val currentPart = currentParts.getOrNull(i)?.toInt() ?: 0
            if (requiredPart > currentPart) {
                return true
            }
            if (requiredPart < currentPart) {
                return false
            }
        }
        return false
    }

    override var isForceUpdate: Boolean
        get() {
            // An unset flag reads as false.
            return preferences.getBoolean(PreferenceKeys.FORCE_UPDATE) ?: false
        }
        set(value) {
            preferences.putBoolean(PreferenceKeys.FORCE_UPDATE, value)
        }

    override var isSoftUpdate: Boolean
        get() {
            return preferences.getBoolean(PreferenceKeys.SOFT_UPDATE) ?: false
        }
        set(value) {
            preferences.putBoolean(PreferenceKeys.SOFT_UPDATE, value)
        }

    override fun checkVersion(version: String) {
        // Falls back to the current version when no string value is configured
        val forceVersion = (FeatureVisibility.config?.getFeatureValue(ForceUpdateFeature()) as? FeatureValue.StringValue
            ?: FeatureValue.StringValue(
                version
            ))
        // Both flags are recomputed and stored on every call, so a requirement removed from config
        // clears its flag.
        isForceUpdate = isNewerVersion(forceVersion.value, version)
        val softVersion = (FeatureVisibility.config?.getFeatureValue(SoftUpdateFeature()) as? FeatureValue.StringValue
            ?: FeatureValue.StringValue(
                version
            ))
        isSoftUpdate = isNewerVersion(softVersion.value, version)
    }

    // Preference keys of the update flags
    private companion object PreferenceKeys {
        const val FORCE_UPDATE = "force_update"
        const val SOFT_UPDATE = "soft_update"
    }
}
