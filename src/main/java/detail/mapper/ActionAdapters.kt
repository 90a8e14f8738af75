/*
 * Wraps host and component intents in StateSource objects whose state getter maps them to
 * NewsIntent values.
 */
package detail.mapper

import app.module2.NewsIntent
import app.web3.WebContentComponent
import state.StateSource
import news4.NewsComponent

fun WebContentComponent.Host.toSuccessFactory(): StateSource = object : StateSource {
    // compute runs on every read of state, so nothing is cached, and an Empty host maps to Close.
    override val state get() = compute()

    fun compute(): NewsIntent = when (this@toSuccessFactory) {
        is WebContentComponent.Host.Empty -> NewsIntent.Close
    }
}

fun NewsComponent.Intent2.toResultFactory(): StateSource = object : StateSource {
    override val state get() = compute()

    // Empty maps to Refresh, while OpenNews copies newsId and article into NewsIntent.OpenNews.
    fun compute(): NewsIntent = when (val intent = this@toResultFactory) {
        is NewsComponent.Intent2.Empty     -> NewsIntent.Refresh
        is NewsComponent.Intent2.OpenNews -> NewsIntent.OpenNews(
            newsId = intent.newsId,
            source = intent.article
        )
    }
}
