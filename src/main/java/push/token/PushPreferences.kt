package push.token

/**
 * The push token kept on the device: the newest token the messaging service gave, and the old
 * one, last sent to the server. A missing token reads as an empty string.
 */
interface PushPreferences {
    fun savePushToken(value: String)
    fun saveOldPushToken(value: String)
    fun getOldPushToken(): String
    fun getPushToken(): String
}
