/*
 * Turns web page intents into side effects or reducer messages. Refresh only publishes a label,
 * LoadUrl tracks analytics and then launches an activity for the URL, and the other three intents
 * dispatch messages without side effects.
 */
package app.feature3

import analytics3.AnalyticsManager
import app.events.PageLoadedEvent
import app.launch.ActivityLauncher
import app.launch.ActivityType
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class WebPageExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
) : CoroutineExecutor<WebPageIntent, Action, WebPageState, Message, Label>(
) {
    override fun executeIntent(intent: WebPageIntent) {
        when (intent) {
            is WebPageIntent.Refresh -> publish(Label.Refresh)

            is WebPageIntent.LoadUrl -> {
                // The event is tracked before launch, so it is recorded even if launching fails
                // afterwards.
                analyticsManager.trackEvent(PageLoadedEvent(intent.url))
                activityStarter.launch(ActivityType.WebUrlType(intent.url)) {}
            }

            is WebPageIntent.Back -> dispatch(Message.Idle)
            is WebPageIntent.Forward -> dispatch(Message.Loading)
            is WebPageIntent.Stop -> dispatch(Message.Done)
        }
    }
}
