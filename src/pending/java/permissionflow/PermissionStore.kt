/*
 * Implements PermissionFlow by delegating every Store call to one store the factory creates at
 * construction. That store starts from a default ActivityList and gets the same executor instance
 * each time it asks for one.
 */
package permissionflow

import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

internal class PermissionStore(
    executor: PermissionExecutor,
    storeFactory: g_2
) : PermissionFlow, e_2<PermissionIntent, ActivityList> by storeFactory.create(
    name = "permissions_store",
    initialState = ActivityList(),
    executorFactory = { executor }
) {
    private companion object
}
