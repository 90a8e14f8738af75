/*
 * Keeps a UUID string in preferences, creating and saving one on first read and letting callers
 * overwrite it with any value.
 */
package app.identity

import app.deviceid.UuidProvider
import preferences.PreferenceSource

class UuidRepository(
    private val preferenceSource: PreferenceSource,
    private val uuidProvider: UuidProvider,
) : UuidPreference {

    companion object {
        private const val UUID = "uuid"
    }

    override fun getUuid(): String {
        // A missing or blank stored value counts as absent, so a new UUID is generated and saved
        // before it is returned.
        return preferenceSource.getString(UUID)?.takeIf { it.isNotBlank() } ?: run {
            val newUuid = uuidProvider.get()
            preferenceSource.putString(UUID, newUuid)
            newUuid
        }
    }

    override fun saveUuid(value: String) = preferenceSource.putString(UUID, value)
}
