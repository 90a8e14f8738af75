package app.cardlimit

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * The state is never changed here. Load is only passed on as the Action.Load label.
 */
internal class CardLimitExecutor : CoroutineExecutor<CardLimitIntent, Nothing, CardLimitState, Nothing, Action>() {

    override fun executeIntent(
        intent: CardLimitIntent,
        getState: () -> CardLimitState
    ) {
        when (intent) {
            is CardLimitIntent.Load -> publish(Action.Load)
        }
    }

}
