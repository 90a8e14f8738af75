/*
 * Declares a lifecycle-aware, connectable feature contract: a state Value of
 * FeedbackNewPermissionRequesterState, Action types (a singleton Refresh and a Select carrying a
 * PermissionType), and three dispatch commands.
 */
package app.feature7

import com.arkivanov.decompose.value.Value
import app.cache.Connectable
import app.permissions2.PermissionType
import component.lifecycle.LifecycleComponent
import calbenor.FeedbackNewPermissionRequesterState
import state.StateHolder

interface FeatureComponent : LifecycleComponent, Connectable{

    val state: Value<FeedbackNewPermissionRequesterState>

    interface Action : StateHolder {

        object Refresh : Action

        class Select(val type: PermissionType) : Action
    }

    fun dispatchStart()

    fun dispatchStop()

    fun dispatchReset()
}
