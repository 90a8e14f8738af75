/*
 * Fallback provider that reports itself unavailable for every service and returns an empty token
 * and name.
 */
package app.plugin

import android.content.Context
import provider.Event

class EmptyTokenProvider : ConditionalAction {
    override val name: String = ""

    override fun isAvailable(mobileService: Event): Boolean {
        return false
    }

    override suspend fun fetchToken(context: Context): String {
        return ""
    }
}
