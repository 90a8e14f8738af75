/*
 * Turns screen lifecycle intents into results and times the visit for one analytics event. Ticks
 * add durations to the stored time until the event is sent. Stop tracks the event once, using
 * stored time plus the timer's elapsed milliseconds, then marks it sent so later Stops and Ticks
 * skip it.
 */
package app.cardcreate.intro

import analytics3.AnalyticsManager
import app.loyalty.card2.LoyaltyCardInfo
import executor.BaseExecutor
import timing.ElapsedTimer

class CardCreateIntroExecutor(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer
) : BaseExecutor<CardCreateIntroIntent, Nothing, CardCreateIntroState, CardCreateIntroMessage, CardCreateIntroResult>() {
    override fun executeIntent(
        intent: CardCreateIntroIntent,
        getState: () -> CardCreateIntroState
    ) {
        when (intent) {
            is CardCreateIntroIntent.Start -> {
                publish(CardCreateIntroResult.Started)
            }

            is CardCreateIntroIntent.Stop -> {
                val analyticsState = getState().analyticsState
                if (!analyticsState.isSent) {
                    // Both terms are treated as milliseconds, so Tick durations must be too;
                    // integer division truncates, e.g. 1500 stored plus 2700 elapsed gives 4.
                    val now = (analyticsState.timeSpent + analyticsTimer.elapsedMillis()) / MILLIS_IN_SECOND
                    val cardTypeAnalytics = LoyaltyCardInfo(now)

                    analyticsManager.track(cardTypeAnalytics)
                    dispatch(CardCreateIntroMessage.AnalyticsSent)
                }
                publish(CardCreateIntroResult.Stopped)
            }

            is CardCreateIntroIntent.Tick -> {
                val analyticsState = getState().analyticsState
                if (!analyticsState.isSent) {
                    // The new running total is dispatched, because the reducer replaces timeSpent
                    // rather than adding to it.
                    dispatch(CardCreateIntroMessage.TimeSpent(getState().analyticsState.timeSpent + intent.duration))
                }
            }
        }
    }

    private companion object {
        const val MILLIS_IN_SECOND = 1000L
    }
}
