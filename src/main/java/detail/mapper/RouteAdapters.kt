/*
 * Exposes a StateSource whose state is the child config for a NewsAction.
 */
package detail.mapper

import app.module2.NewsAction
import app.navigation4.NewsComponent
import state.StateSource

fun NewsAction.toRouteFactory(): StateSource = object : StateSource {
    override val state get() = compute()

    // Only RefreshAction maps to Initial, and every other action gives null.
    fun compute(): NewsComponent.ChildConfig? = when (this@toRouteFactory) {
        is NewsAction.RefreshAction -> NewsComponent.ChildConfig.Initial
        else -> null
    }
}
