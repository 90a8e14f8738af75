/*
 * Executes root-info intents by publishing one RootInfoAction label per intent. Its message type
 * is Nothing, so it never changes the store's state.
 */
package app.root.info

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import support.RootCheckSupport

class RootCheckExecutor(
    private val rootCheckSupport: RootCheckSupport,
) : CoroutineExecutor<RootInfoIntent, Nothing, RootInfoState, Nothing, RootInfoAction>() {

    override fun executeIntent(
        intent: RootInfoIntent
    ) {
        when (intent) {
            is RootInfoIntent.Check -> publish(RootInfoAction.Checked)
            is RootInfoIntent.Recheck -> {
                // The support is marked done before the Rechecked label goes out, so listeners
                // react after the mark.
                rootCheckSupport.markDone()
                publish(RootInfoAction.Rechecked)
            }
            is RootInfoIntent.Dismiss -> publish(RootInfoAction.Dismissed)
        }
    }
}
