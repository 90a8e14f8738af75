/*
 * Lists the requests the dashboard store accepts from callers. Each request is either a singleton
 * command, such as reload, retry or close, or a class that carries the key, URL, index, deep link
 * or card details the request needs.
 */
package valrotro

import java.util.Locale

sealed interface ValroTroIntent {
    object Reload : ValroTroIntent

    object Retry : ValroTroIntent

    object Load : ValroTroIntent

    object Refresh : ValroTroIntent

    object Back : ValroTroIntent

    object Close : ValroTroIntent

    class SetLocale(val locale: Locale) : ValroTroIntent

    class LoadKey(val key: String) : ValroTroIntent

    class OpenKey(val key: String) : ValroTroIntent

    class OpenUrl(val url: String) : ValroTroIntent

    class SelectPosition(val index: Int) : ValroTroIntent

    class OpenDeepLink(
        val key: String,
        val deepLink: String,
        val openInBrowser: Boolean) : ValroTroIntent

    class CheckCard(
        val key: String,
        val checkId: String,
        val cardNumber: String
    ) : ValroTroIntent
}
