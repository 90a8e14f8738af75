package analytics3

import app.analytics.base.EventParams
import kotlin.reflect.KClass

/** Keeps an event to be sent later, one per event class. */
interface AnalyticsPendingEventsManager {
    fun save(event: EventParams)
    fun find(event: KClass<*>): EventParams?
    fun remove(event: KClass<*>)
}
