package app.analytics.base

/**
 * An analytics event: a name plus its parameter map, both supplied by subclasses.
 */
abstract class EventParams {
    abstract val name: String

    abstract val params: Map<String, Any?>
}
