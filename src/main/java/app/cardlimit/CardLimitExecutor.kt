/*
 * Turns each Load intent into a published Action.Load label. With Nothing as the message type, it
 * never changes state.
 */
package app.cardlimit

import executor.BaseExecutor

internal class CardLimitExecutor : BaseExecutor<CardLimitIntent, Nothing, CardLimitState, Nothing, Action>() {

    override fun executeIntent(
        intent: CardLimitIntent,
        getState: () -> CardLimitState
    ) {
        when (intent) {
            is CardLimitIntent.Load -> publish(Action.Load)
        }
    }

}
