/*
 * Intents accepted by the web page store; only LoadUrl carries data, the URL.
 */
package app.feature3

sealed interface WebPageIntent {
    object Refresh : WebPageIntent
    class LoadUrl(val url: String) : WebPageIntent
    object Back : WebPageIntent
    object Forward : WebPageIntent
    object Stop : WebPageIntent
}
