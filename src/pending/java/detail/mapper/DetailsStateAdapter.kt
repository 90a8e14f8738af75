package detail.mapper

import app.module2.NewsAction
import app.navigation4.NewsMainRouter
import state.StateSource

fun NewsAction.toDetailsFactory(): StateSource = object : StateSource() {
    override fun get() = compute()

    // Only open and close actions map to a configuration; every other action yields null.
    fun compute(): NewsMainRouter.Configuration2? = when (val action = this@toDetailsFactory) {
        is NewsAction.OpenNewsAction -> NewsMainRouter.Configuration2.Details(action.newsId, action.source)
        is NewsAction.CloseAction -> NewsMainRouter.Configuration2.ListConfig
        else -> null
    }
}
