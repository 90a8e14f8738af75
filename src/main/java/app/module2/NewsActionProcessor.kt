/*
 * Maps each news intent one-to-one onto the matching action and publishes it as a store label. It
 * reads no state, dispatches no messages and keeps no state of its own.
 */
package app.module2

import module.EmptyModule

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class NewsActionProcessor : CoroutineExecutor<NewsIntent, Nothing, EmptyModule, Nothing, NewsAction>() {

    override fun executeIntent(intent: NewsIntent) {
        when (intent) {
            is NewsIntent.Refresh -> publish(NewsAction.RefreshAction)
            is NewsIntent.OpenNews -> publish(NewsAction.OpenNewsAction(intent.newsId, intent.source))
            is NewsIntent.Close -> publish(NewsAction.CloseAction)
        }
    }
}
