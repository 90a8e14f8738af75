package card.dashboard

import cards.dashboard.SelriNorAction
import cards.dashboard.SelriNorIntent
import cards.dashboard.SelriNorLabel
import cards.dashboard.SelriNorMessage
import cards.dashboard.SelriNorState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * The card dashboard's executor ([cards.dashboard.SelriNorComponent]), with what its bootstrapper,
 * presenter and messages tell of it: the showcase's add-card step turns the showcase on, a toggle
 * sets it and tells the parent ([SelriNorLabel.ShowcaseEnabledLabel]), and the scroll position is
 * kept. What the dashboard's other intents do is not known from the tree; they change nothing yet.
 */
internal class DashboardViewModel :
    CoroutineExecutor<SelriNorIntent, SelriNorAction, SelriNorState, SelriNorMessage, SelriNorLabel>() {

    override fun executeAction(action: SelriNorAction) {
        when (action) {
            SelriNorAction.StartShowcase -> dispatch(SelriNorMessage.ShowcaseEnabledChanged(true))
        }
    }

    override fun executeIntent(intent: SelriNorIntent) {
        when (intent) {
            is SelriNorIntent.ShowcaseToggled -> {
                dispatch(SelriNorMessage.ShowcaseEnabledChanged(intent.enabled))
                publish(SelriNorLabel.ShowcaseEnabledLabel(intent.enabled))
            }
            SelriNorIntent.ShowcaseDismissed -> dispatch(SelriNorMessage.ShowcaseEnabledChanged(false))
            is SelriNorIntent.ScrollPositionChanged ->
                dispatch(SelriNorMessage.ScrollPositionChanged(intent.scrollPosition))
            else -> Unit
        }
    }
}
