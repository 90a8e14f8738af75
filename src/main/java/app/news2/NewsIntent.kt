/*
 * Intents: InitIntent goes home, RefreshIntent loads the next page, ResetIntent reloads from page
 * one.
 */
package app.news2

import news3.NewsListItemRenderer

sealed interface NewsIntent {
    object InitIntent : NewsIntent
    object RefreshIntent : NewsIntent
    object ResetIntent : NewsIntent
    class OpenNewsIntent(val news: NewsListItemRenderer) : NewsIntent
}
