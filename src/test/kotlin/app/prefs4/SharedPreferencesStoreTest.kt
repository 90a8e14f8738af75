/*
 * Checks that SharedPreferencesStore in encrypted mode keeps values readable through its own API
 * but not as plain text in the backing file. It also checks that a plain file with the same name
 * is moved into the encrypted one on first open. The uuid file is the exception: its plain copy is
 * kept. A test key store is installed before each test so that encrypted mode can get its key.
 */
package app.prefs4

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStorageMode
import testsupport.TestAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Encrypted mode needs a key store, so it is installed before any store is opened.
     */
    @Before
    fun installKeyStore() = TestAndroidKeyStore.install()

    @Test
    fun encryptedPreferencesKeepValuesOnlyInCipherText() {
        SharedPreferencesStore(context).getPreferences("preference_session", PreferenceStorageMode.ENCRYPTED)
            .putString("access_token", "token-1")

        // A new store opens the same file with the same master key.
        val reopened = SharedPreferencesStore(context).getPreferences("preference_session", PreferenceStorageMode.ENCRYPTED)
        // The token written through one store is read back through another.
        assertEquals("token-1", reopened.getString("access_token"))

        // The ciphertext lives in the file with the `_encrypted` suffix. It is read here as raw
        // plain preferences.
        val file = context.getSharedPreferences("preference_session_encrypted", Context.MODE_PRIVATE).all
        // A non-empty file makes the next check meaningful, since an empty file would pass it
        // trivially.
        assertFalse(file.isEmpty())
        // Neither the raw keys nor the raw values contain the plain key name or the token.
        assertFalse(file.keys.any { it.contains("access_token") } || file.values.any { it.toString().contains("token-1") })
    }

    @Test
    fun plainValuesMoveIntoTheEncryptedFileOnFirstOpen() {
        // `commit()` writes synchronously, so the plain files exist before the store is created.
        context.getSharedPreferences("preference_card", Context.MODE_PRIVATE).edit().putString("card", "123").commit()
        context.getSharedPreferences(SharedPreferencesStore.PREFERENCE_UUID, Context.MODE_PRIVATE).edit().putString("uuid", "u-1").commit()

        val store = SharedPreferencesStore(context)
        // Both plain values can be read through encrypted mode after the first open.
        assertEquals("123", store.getPreferences("preference_card", PreferenceStorageMode.ENCRYPTED).getString("card"))
        assertEquals("u-1", store.getPreferences(SharedPreferencesStore.PREFERENCE_UUID, PreferenceStorageMode.ENCRYPTED).getString("uuid"))

        // The plain file is removed, except the uuid one, which is kept.
        assertNull(context.getSharedPreferences("preference_card", Context.MODE_PRIVATE).getString("card", null))
        // The plain uuid file still holds u-1 after the move.
        assertEquals("u-1", context.getSharedPreferences(SharedPreferencesStore.PREFERENCE_UUID, Context.MODE_PRIVATE).getString("uuid", null))
    }
}
