/*
 * Gets an AES key from the Android Keystore: loadKey either generates a new key or reads the entry
 * stored under one fixed alias. A generated key is limited to CBC with PKCS7 padding and needs
 * recent user authentication. On Android R and later that authentication must be strong biometric.
 * Earlier releases set only a validity duration.
 */
package app.crypto

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * Generates or loads the AES/CBC key kept in the Android Keystore under a fixed alias.
 */
class KeyStoreHelper {

    /**
     * Passing true always generates a key, without checking for an existing one. Passing false
     * reads the stored key, and getKey returns null when no entry exists under the alias.
     */
    fun loadKey(generate: Boolean): Key? {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply {
            // The Android Keystore must be loaded, with a null parameter, before any entry can be
            // read or created.
            load(null)
        }
        return if (generate) createAesKey(keyStore) else keyStore.getKey(KEY_ALIAS, null)
    }

    private fun createAesKey(keyStore: KeyStore): Key {
        val parameterSpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setInvalidatedByBiometricEnrollment(true)
            .setUserAuthenticationValidWhileOnBody(true)
            .apply {
                // R and later take an authentication type together with the timeout. Older
                // releases accept only a duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setUserAuthenticationParameters(
                        AUTH_TIMEOUT_SECONDS,
                        KeyProperties.AUTH_BIOMETRIC_STRONG
                    )
                } else {
                    @Suppress("DEPRECATION")
                    setUserAuthenticationValidityDurationSeconds(AUTH_TIMEOUT_SECONDS)
                }
            }
            .build()

        // Using the keystore's own provider makes the key get generated and held inside the
        // Android Keystore.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStore.provider)
        keyGenerator.init(parameterSpec)
        return keyGenerator.generateKey()
    }

    companion object {
        private const val KEY_ALIAS = "BMTRCS"
        /**
         * Number of seconds after a successful authentication during which the key can be used.
         */
        private const val AUTH_TIMEOUT_SECONDS = 5
        private val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
