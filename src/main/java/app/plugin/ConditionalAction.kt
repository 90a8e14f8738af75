package app.plugin

import android.content.Context
import provider.Event

/**
 * A push token source that works only with some mobile services.
 */
interface ConditionalAction {
    val name: String
    fun isAvailable(mobileService: Event): Boolean
    suspend fun fetchToken(context: Context): String?
}
