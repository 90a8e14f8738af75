/*
 * Hands out preference sources by name, opening plain SharedPreferences or an
 * EncryptedSharedPreferences file, wrapping it in PreferencesWrapper and caching the wrapper. When
 * an encrypted source is first opened, the plain file of the same name is read, deleted unless it
 * is the UUID file, and its entries are written into the encrypted wrapper. The cache is keyed by
 * name only, so a later request for the same name with another mode returns whatever was opened
 * first.
 */
package app.prefs4

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import preferences.PreferenceSource
import preferences.PreferenceStorageMode
import preferences.PreferencesWrapper

class SharedPreferencesStore(private val context: Context) : PreferenceFactory {

    private val cache = mutableMapOf<String, PreferenceSource>()

    override fun getPreferences(
        preferenceName: String,
        type: PreferenceStorageMode
    ): PreferenceSource {
        val existingFacade = cache[preferenceName]
        if (existingFacade != null) return existingFacade

        val preferences = openPreferences(preferenceName, type)
        val facade = PreferencesWrapper(preferences)

        // Migration runs once per name per store instance, because later calls return the cached
        // wrapper; a new instance repeats it, and after deletion the plain file reads as empty, so
        // nothing is copied.
        if (type == PreferenceStorageMode.ENCRYPTED) {
            drainPreferences(preferenceName, facade)
        }

        cache[preferenceName] = facade
        return facade
    }

    private fun openPreferences(
        preferenceName: String,
        type: PreferenceStorageMode
    ): SharedPreferences = when (type) {
        PreferenceStorageMode.BASE -> plainPreferences(preferenceName)
        PreferenceStorageMode.ENCRYPTED -> encryptedPreferences(preferenceName)
    }

    private fun plainPreferences(preferenceName: String): SharedPreferences {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }

    private fun encryptedPreferences(preferenceName: String): SharedPreferences {
        // Create or retrieve the Master MasterKey for encryption/decryption
        val masterKey = MasterKey.Builder(context, "_androidx_security_master_key_")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // The suffix keeps the files apart, for example "settings" becomes "settings_encrypted",
        // so the plain file of the same name stays readable for the migration.
        return EncryptedSharedPreferences.create(
            context,
            "${preferenceName}_encrypted",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun drainPreferences(
        preferenceName: String,
        encryptedPreferences: PreferencesWrapper
    ) {
        val basePreferences = plainPreferences(preferenceName)

        // The entries are read before the file is deleted, so the copy below still has them.
        val basePreferenceData = basePreferences.all
        // The UUID plain file is never deleted, so its entries are copied again each time a new
        // store instance first opens it encrypted.
        if (preferenceName != PREFERENCE_UUID) {
            context.deleteSharedPreferences(preferenceName)
        }

        encryptedPreferences.writeAll(basePreferenceData)
    }

    companion object {
        internal const val PREFERENCE_UUID = "preference_uuid"
    }
}
