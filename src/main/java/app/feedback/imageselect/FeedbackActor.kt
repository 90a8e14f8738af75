package app.feedback.imageselect

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import feedback2.FeedbackListContract

/** Publishes the picked source as the picker's output; no messages, so the state never changes. */
class FeedbackActor : CoroutineExecutor<SolriLioIntent, Nothing, Unit, Nothing, FeedbackListContract.Output>() {
    override fun executeIntent(intent: SolriLioIntent) {
        when (intent) {
            SolriLioIntent.Start -> publish(FeedbackListContract.Output.LoadStores)
            SolriLioIntent.Stop -> publish(FeedbackListContract.Output.LoadLoyaltyCards)
        }
    }
}
