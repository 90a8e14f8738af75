/*
 * Forwards events whose component name contains "gps" to EventLogger, but only when the
 * companion's sampling flag, drawn once when the class loads, came out true.
 */
package app.location

import android.content.Context
import android.os.Bundle
import events.EventLogger
import kotlin.random.Random

class LocationEventLogger(
    context: Context
) {
    private val logger = EventLogger(context)

    private fun isGpsEvent(componentName: String?): Boolean {
        // Null names are rejected first; the match is case-sensitive, so a name holding only "GPS"
        // is not logged.
        return componentName != null && componentName
            .contains("gps")
    }

    fun logEvent(componentName: String?, bundle: Bundle?) {
        if (!precisionEnabled) {
            return
        }

        if (isGpsEvent(componentName)) {
            logger.log(componentName, bundle)
        }
    }

    companion object {
        // Only a small sample of instances log events
        private val precisionEnabled = Random.nextDouble() <= 0.0001
    }
}
