/*
 * Applies executor messages to screen state through nested copies, so each message changes exactly
 * one analytics field.
 */
package app.cardcreate.intro

import com.arkivanov.mvikotlin.core.store.Reducer

class CardCreateIntroReducer : Reducer<CardCreateIntroState, CardCreateIntroMessage> {
    override fun CardCreateIntroState.reduce(
        msg: CardCreateIntroMessage
    ): CardCreateIntroState = when (msg) {
        is CardCreateIntroMessage.TimeSpent -> {
            // Overwrites with the executor's summed total; sending a delta here would lose earlier
            // time.
            copy(analyticsState = analyticsState.copy(timeSpent = msg.time))
        }

        is CardCreateIntroMessage.AnalyticsSent -> {
            copy(analyticsState = analyticsState.copy(isSent = true))
        }
    }
}
