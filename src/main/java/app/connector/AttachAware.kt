package app.connector

/** A rib that starts its work once it is attached to its parent, not when it is built. */
interface AttachAware {
    fun onAttach()
}
