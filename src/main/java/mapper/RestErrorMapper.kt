package mapper

import screens.ScreenContract

/**
 * Turns an error response's body text (null when there is none) into the error detail the app
 * shows; `network/ApiClient.kt` passes its RestError decoder.
 */
fun interface RestErrorMapper {
    fun map(body: String?): ScreenContract?
}
