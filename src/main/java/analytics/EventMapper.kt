/*
 * Turns an analytics event into a map of parameter names to values: mapEvent hands the event to
 * buildParams, which copies every entry of the event's params into a new map and returns that map.
 */
package analytics

import app.analytics.base.EventParams
import kotlin.reflect.KClass

object EventMapper {
    private val registeredSpecs: MutableList<EventSpec<*>> = mutableListOf()

    private abstract class EventSpec<T : EventParams> {
        abstract val eventClass: KClass<T>
        abstract val params: Map<String, Any?>
    }

    fun mapEvent(event: EventParams): Map<String, Any?> = buildParams(event)

    private fun buildParams(event: EventParams): Map<String, Any?> {
        val spec = registeredSpecs.find { it.eventClass == event::class }
        // The map starts empty, so the result holds exactly the event's entries, and each call
        // returns a separate map.
        val result = mutableMapOf<String, Any?>()

        // Пока пробрасываем все параметры
        result += event.params
        return result
    }
}
