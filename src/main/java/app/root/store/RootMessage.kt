package app.root.store

/** State changes of the root store. */
sealed interface RootMessage {
    data class Authorized(val isAuthorized: Boolean) : RootMessage
}
