/*
 * Turns notification data into a screen route and publishes it. handleDeepLink picks a route from
 * the "type" entry and the ids beside it, tracks an opened-notification event, then sends the
 * route into a channel that api exposes as a flow. The channel is a rendezvous one, so send
 * suspends until a collector takes the route, and receiveAsFlow gives each route to just one
 * collector.
 */
package deeplink

import analytics3.AnalyticsManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import notifications.NotificationOpenedEvent
import app.screens.ApiProvider
import app.screens.ScreenRoute

class DeepLinkRouter(
    private val analyticsManager: AnalyticsManager,
) : ApiProvider {

    private val eventChannel = Channel<ScreenRoute>()
    private val events: Flow<ScreenRoute> = eventChannel.receiveAsFlow()

    override val api: Flow<ScreenRoute>
        get() = events

    suspend fun handleDeepLink(data: Map<String, String?>) {
        // Without a type nothing is routed or tracked.
        val type = data["type"] ?: return

        // A missing id, or a non-numeric promo_id or feed_id such as "abc" failing toIntOrNull,
        // gives null, and null routes are dropped.
        val route: ScreenRoute? = when (type) {
            "1", "3", "6", "7" -> {
                val codeCard = data["code_card"]
                val transactionId = data["transaction_id"]

                // With transaction_id the route is details, otherwise history; a missing code_card
                // gives null either way.
                if (transactionId != null) {
                    codeCard?.let {
                        ScreenRoute.HistoryDetailsRoute(it, transactionId)
                    }
                } else {
                    codeCard?.let { ScreenRoute.HistoryRoute(it) }
                }
            }


            "2", "8", "9" -> data["news_id"]?.let {
                ScreenRoute.NewsRoute(it)
            }

            "QR" -> ScreenRoute.QrRoute

            "5" -> data["promo_id"]
                ?.toIntOrNull()
                ?.let { ScreenRoute.PromotionDetailsRoute(it) }

            "10" -> data["feed_id"]
                ?.toIntOrNull()
                ?.let { ScreenRoute.FeedbackRoute(it) }


            "11" -> ScreenRoute.AutoRegistrationCompletedRoute

            else -> null
        }

        // Tracking runs before send, so the event is logged even while send waits for a collector.
        route?.let {
            analyticsManager.track(NotificationOpenedEvent(notification = it))
            eventChannel.send(it)
        }
    }

    private companion object
}
