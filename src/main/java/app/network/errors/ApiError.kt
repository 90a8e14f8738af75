package app.network.errors

import screens.ScreenContract

/** An error the server described in its answer's body; shown to the user by its [message]. */
interface ApiError : ScreenContract {
    val message: String?
}
