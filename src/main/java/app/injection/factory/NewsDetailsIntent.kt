/*
 * Commands from the view: initialize, or open a given URL.
 */
package app.injection.factory

sealed interface NewsDetailsIntent {
  object Initialize : NewsDetailsIntent

  class OpenUrl(val url: String) : NewsDetailsIntent
}
