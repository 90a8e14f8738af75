package app.thanks

import executorkit.BaseExecutor

class ThanksExecutor : BaseExecutor<Marker, Handler, State>() {
    override fun handleIntent(intent: Marker, getState: () -> State) {
        // Only DefaultMarker exists; it always dispatches DefaultHandler and never reads getState.
        when (intent) {
            is Marker.DefaultMarker -> dispatch(Handler.DefaultHandler)
        }
    }
}
