package app.locale5

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.migration.MigrationLifecycle
import app.migration.MigrationManager
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleSetupTest {
    private val app = RuntimeEnvironment.getApplication()

    private class RecordingManager(private val pin: String) : MigrationManager {
        val calls = CopyOnWriteArrayList<String>()
        override suspend fun loadAccounts() = listOf("998901234567").also { calls += "loadAccounts" }
        override fun setBalanceVisible(v: Boolean) { calls += "balanceVisible=$v" }
        override fun checkPinCode(pinCode: String) = (pinCode == pin).also { calls += "checkPin=$pinCode" }
        override fun setLocale(locale: Locale) { calls += "locale=${locale.language}" }
        override fun saveCredentials(phoneNumber: String, token: String?, refreshToken: String?) {
            calls += "credentials=$phoneNumber,$token,$refreshToken"
        }
        override fun saveUuid(uuid: String) { calls += "uuid=$uuid" }
        override fun clearAuth() { calls += "clearAuth" }
        override suspend fun saveUserData(norviTecId: String?, bankCardId: String?): Unit? {
            calls += "userData=$norviTecId,$bankCardId"; return null
        }
    }

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun awaitCleared() {
        val until = System.currentTimeMillis() + 5000
        while (prefs("korzinka_pref_v6").all.isNotEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    @Test
    fun startMovesTheOlderVersionsPreferencesIntoTheSession() {
        prefs("korzinka_pref_v6").edit()
            .putString("api:language", "UZ").putString("api:qr_chosen_card_number", "card-1")
            .putString("api:qr_chosen_bank_card_number", "bank-2").putBoolean("api:is_balance_hidden", true)
            .putString("api:locale_password", "1234").putString("api:finger_print", "on").commit()
        prefs("KORZINKA_SECURITY_PREF").edit().putString("USER_PHONE_NUMBER", "998907654321")
            .putString("KORZINKA_ACCESS_TOKEN", "a").putString("KORZINKA_REFRESH_TOKEN", "r")
            .putString("KORZINKA_NEW_DEVICE_UUID", "uuid-9").commit()
        val manager = RecordingManager(pin = "1234")

        MigrationLifecycle(manager).onMainProcessCreate(app)
        awaitCleared()

        assertEquals(
            listOf(
                "loadAccounts", "userData=card-1,bank-2", "credentials=998901234567,null,null",
                "uuid=uuid-9", "credentials=998907654321,a,r", "checkPin=1234", "clearAuth",
                "locale=uz", "balanceVisible=false",
            ),
            manager.calls.toList(),
        )
        assertTrue(prefs("KORZINKA_SECURITY_PREF").all.isEmpty())
    }

    @Test
    fun aWrongPinKeepsTheSessionAndNoPreferencesMeanNothingToMove() {
        prefs("korzinka_pref_v6").edit().putString("api:locale_password", "0000")
            .putString("api:finger_print", "on").commit()
        prefs("KORZINKA_SECURITY_PREF").edit().putString("USER_PHONE_NUMBER", "998907654321").commit()
        val manager = RecordingManager(pin = "1234")
        LocaleSetup(app, manager).updateLocale()
        awaitCleared()
        assertTrue("checkPin=0000" in manager.calls)
        assertTrue("clearAuth" !in manager.calls)

        val untouched = RecordingManager(pin = "1234")
        LocaleSetup(app, untouched).updateLocale()
        Thread.sleep(200)
        assertTrue(untouched.calls.isEmpty())
    }
}
