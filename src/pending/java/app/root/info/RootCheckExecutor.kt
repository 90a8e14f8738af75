package app.root.info

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2
import security.RootCheckSupport

class RootCheckExecutor(
    private val rootCheckSupport: RootCheckSupport,
) : f_2<RootInfoIntent, RootInfoState, RootInfoAction>() {

    override fun h(
        intent: RootInfoIntent,
        getState: () -> RootInfoState
    ) {
        // Only Recheck runs the root check again. It completes before Rechecked is dispatched,
        // while Check reports without checking.
        when (intent) {
            is RootInfoIntent.Check -> j(RootInfoAction.Checked)
            is RootInfoIntent.Recheck -> {
                rootCheckSupport.check()
                j(RootInfoAction.Rechecked)
            }
            is RootInfoIntent.Dismiss -> j(RootInfoAction.Dismissed)
        }
    }
}
