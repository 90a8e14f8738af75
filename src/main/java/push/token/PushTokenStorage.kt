/*
 * Stores the current and the previous push token as strings under two separate preference keys
 * through PreferenceSource.
 */
package push.token

import preferences.PreferenceSource

class PushTokenStorage(private val preferenceSource: PreferenceSource) : PushPreferences {

    private companion object {
        private const val PUSH_TOKEN_KEY = "push_token"
        private const val OLD_PUSH_TOKEN_KEY = "old_push_token"
    }

    /**
     * Writing a new token does not copy the previous one to OLD_PUSH_TOKEN_KEY. That needs a
     * separate saveOldPushToken call.
     */
    override fun savePushToken(value: String) {
        preferenceSource.putString(key = PUSH_TOKEN_KEY, value = value)
    }

    override fun saveOldPushToken(value: String) {
        preferenceSource.putString(key = OLD_PUSH_TOKEN_KEY, value = value)
    }

    override fun getOldPushToken(): String {
        // A missing value is returned as an empty string, so neither getter returns null.
        return preferenceSource.getString(key = OLD_PUSH_TOKEN_KEY).orEmpty()
    }

    override fun getPushToken(): String {
        return preferenceSource.getString(key = PUSH_TOKEN_KEY).orEmpty()
    }
}
