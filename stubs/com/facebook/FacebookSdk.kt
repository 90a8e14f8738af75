// Stand-in for the Facebook Android SDK (not served here): only the debug-log switches its callers use.
package com.facebook

object FacebookSdk {
    private val loggingBehaviors = mutableSetOf<LoggingBehavior>()

    private var debugEnabled = false

    @JvmStatic
    fun setIsDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    @JvmStatic
    fun isDebugEnabled(): Boolean = debugEnabled

    @JvmStatic
    fun addLoggingBehavior(behavior: LoggingBehavior) {
        loggingBehaviors.add(behavior)
    }

    @JvmStatic
    fun isLoggingBehaviorEnabled(behavior: LoggingBehavior): Boolean =
        debugEnabled && behavior in loggingBehaviors
}
