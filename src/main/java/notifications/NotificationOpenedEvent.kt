/*
 * An analytics event named notification_opened, carrying one parameter, notification_type, set to
 * the opened route's name.
 */
package notifications

import app.analytics.base.EventParams
import app.screens.ScreenRoute

class NotificationOpenedEvent(private val notification: ScreenRoute) :
    EventParams() {
    override val name: String = EVENT_NAME

    /**
     * The map is built anew on every read from the route's name.
     */
    override val params: Map<String, String>
        get() = mapOf(
            NOTIFICATION_TYPE to notification.name,
        )

    private companion object {
        const val EVENT_NAME = "notification_opened"
        const val NOTIFICATION_TYPE = "notification_type"
    }
}
