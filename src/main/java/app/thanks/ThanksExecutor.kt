package app.thanks

import executor.BaseExecutor
import app.thanks.Handler2 as Handler
import app.thanks.Placeholder as State

class ThanksExecutor : BaseExecutor<Marker, Nothing, State, Nothing, Handler>() {
    override fun executeIntent(intent: Marker, getState: () -> State) {
        // Only DefaultMarker exists; it always dispatches DefaultHandler and never reads getState.
        when (intent) {
            is Marker.DefaultMarker -> publish(Handler.DefaultHandler.INSTANCE)
        }
    }
}
