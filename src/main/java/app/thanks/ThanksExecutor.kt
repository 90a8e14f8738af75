/*
 * The executor turns a DefaultMarker intent into the DefaultHandler.INSTANCE label, and with a
 * Nothing message type it cannot change state.
 */
package app.thanks

import executor.BaseExecutor

class ThanksExecutor : BaseExecutor<Marker, Nothing, Placeholder, Nothing, Handler2>() {
    override fun executeIntent(intent: Marker, getState: () -> Placeholder) {
        when (intent) {
            is Marker.DefaultMarker -> publish(Handler2.DefaultHandler.INSTANCE)
        }
    }
}
