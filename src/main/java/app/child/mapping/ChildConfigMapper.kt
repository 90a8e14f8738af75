/*
 * Turns a permission requester intent into a state source whose state is a feature component
 * action: RequestPermission forwards its type into Select, and Dismiss becomes Refresh.
 */
package app.child.mapping

import app.feature7.FeatureComponent
import calbenor.PermissionRequesterIntent
import state.StateSource

internal fun PermissionRequesterIntent.toChildMapper(): StateSource =
    object : StateSource {
        override val state: Any get() =
            when (val intent = this@toChildMapper) {
                is PermissionRequesterIntent.RequestPermission ->
                    FeatureComponent.Action.Select(intent.type)
                is PermissionRequesterIntent.Dismiss ->
                    FeatureComponent.Action.Refresh
            }
    }
