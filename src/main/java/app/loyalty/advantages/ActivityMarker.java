package app.loyalty.advantages;

/**
 * Declares no members of its own beyond those of the store.
 */
public interface ActivityMarker extends com.arkivanov.mvikotlin.core.store.Store<MarkerInterface, kotlin.Unit, ExtendedMarker> {
}
