package app.feature.bralaro

/** The tax cashback settings menu store's labels. */
sealed interface ConnectionState {
    /** Show the delete confirmation. */
    object Success : ConnectionState

    /** Hide the delete confirmation. */
    object Failed : ConnectionState

    /** Leave the settings. */
    object Dismissed : ConnectionState

    /** Open the phone change. */
    object Retried : ConnectionState
}
