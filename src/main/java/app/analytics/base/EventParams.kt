package app.analytics.base

/**
 * One analytics event: the [name] it is sent under and its [params].
 */
abstract class EventParams {
    abstract val name: String
    abstract val params: Map<String, Any?>
}
