package router

/**
 * A store's state as a view reads it: the current [state], and observers that get every new
 * state until they are unsubscribed.
 */
interface Router {
    val state: Any

    fun subscribe(observer: (Any?) -> Unit)

    fun unsubscribe(observer: (Any?) -> Unit)
}
