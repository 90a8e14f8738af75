package app.loyalty.advantages

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/** The advantages page shows fixed texts; its one intent (back) is published as the close label. */
class AdvantagesExecutor : CoroutineExecutor<MarkerInterface, Nothing, Unit, Nothing, ExtendedMarker>() {

    override fun executeIntent(intent: MarkerInterface) {
        when (intent) {
            is MarkerInterface.MarkerImpl -> publish(ExtendedMarker.ExtendedMarkerImpl.INSTANCE)
        }
    }
}
