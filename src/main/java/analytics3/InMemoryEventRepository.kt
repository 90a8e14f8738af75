/*
 * Keeps at most one pending event per event class, keyed by the class's qualified name, so saving
 * another event of the same class replaces the earlier one.
 */
package analytics3

import app.analytics.base.EventParams
import kotlin.reflect.KClass

internal class InMemoryEventRepository: AnalyticsPendingEventsManager {
    private val map = mutableMapOf<String, EventParams?>()

    private fun KClass<*>.key() = this.qualifiedName

    override fun remove(event: KClass<*>) {
        val key = event.key()
        if (map.containsKey(key)) map.remove(key)
    }

    override fun find(event: KClass<*>): EventParams? {
        return map.getOrDefault(event.qualifiedName, null)
    }

    override fun save(event: EventParams) {
        // Classes with no qualified name, such as anonymous or local ones, are silently not
        // stored.
        val key = event::class.key() ?: return
        map[key] = event
    }

}
