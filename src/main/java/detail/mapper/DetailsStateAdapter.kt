/*
 * Maps a NewsAction to a router configuration and exposes it through a StateSource.
 */
package detail.mapper

import app.module2.NewsAction
import app.navigation4.NewsMainRouter
import state.StateSource

fun NewsAction.toDetailsFactory(): StateSource = object : StateSource {
    override val state get() = compute()

    // Actions other than open and close give null.
    fun compute(): NewsMainRouter.Configuration? = when (val action = this@toDetailsFactory) {
        is NewsAction.OpenNewsAction -> NewsMainRouter.Configuration.Details(action.newsId, action.source)
        is NewsAction.CloseAction -> NewsMainRouter.Configuration.ListConfig
        else -> null
    }
}
