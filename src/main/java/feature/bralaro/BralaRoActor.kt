package feature.bralaro

import app.feature.bralaro.ConnectionState
import executor.BaseExecutor

class BralaRoActor : BaseExecutor<BralaRoIntent, Nothing, BralaRoSettingsMenuState, BralaRoMessage, ConnectionState>() {
    override fun executeIntent(intent: BralaRoIntent, getState: () -> BralaRoSettingsMenuState) {
        // Each intent maps one-to-one to a ConnectionState label. State is never read and no message
        // is dispatched here.
        when (intent) {
            is BralaRoIntent.Close -> {
                publish(ConnectionState.Success)
            }

            is BralaRoIntent.Back -> {
                publish(ConnectionState.Failed)
            }

            is BralaRoIntent.Dismiss -> {
                publish(ConnectionState.Dismissed)
            }

            is BralaRoIntent.Retry -> {
                publish(ConnectionState.Retried)
            }
        }
    }
}
