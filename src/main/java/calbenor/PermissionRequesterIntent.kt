/*
 * Labels the executor publishes: a request for one permission type, or a dismissal.
 */
package calbenor

import state.StateHolder
import app.permissions2.PermissionType

sealed interface PermissionRequesterIntent : StateHolder{
    class RequestPermission(val type: PermissionType) : PermissionRequesterIntent
    object Dismiss : PermissionRequesterIntent
}
