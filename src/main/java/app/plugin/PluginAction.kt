package app.plugin

import android.content.Context

/**
 * A push token source: its platform name, and the token it fetches for this device.
 */
interface PluginAction {
    val name: String
    suspend fun fetchToken(context: Context): String?
}
