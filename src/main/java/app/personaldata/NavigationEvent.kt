/*
 * Closed set of navigation events: four payload-free singletons and eight classes, each wrapping a
 * single value such as a nullable string, a TitledValue, a Gender or a Long.
 */
package app.personaldata

import model.TitledValue
import profile.Gender

sealed interface NavigationEvent {
    object CloseEvent : NavigationEvent
    object BackEvent : NavigationEvent
    object ForwardEvent : NavigationEvent
    object ResetEvent : NavigationEvent
    /**
     * Not a data class, so equality is by identity and there is no copy or destructuring.
     */
    class TextEvent(
        val text: String?,
    ) : NavigationEvent
    class NameEvent(
        val name: String?,
    ) : NavigationEvent
    class ItemEvent(
        val item: TitledValue,
    ) : NavigationEvent
    class UrlEvent(
        val url: String?,
    ) : NavigationEvent
    class TitleEvent(
        val title: String?,
    ) : NavigationEvent
    class GenderEvent(
        val gender: Gender,
    ) : NavigationEvent
    class TagEvent(
        val tag: String?,
    ) : NavigationEvent
    class TimestampEvent(
        val timestamp: Long,
    ) : NavigationEvent
}
