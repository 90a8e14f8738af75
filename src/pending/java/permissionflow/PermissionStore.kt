package permissionflow

import a1.e_2
import a1.g_2

/**
 * Store behaviour is delegated to the factory-built store, which starts from an empty
 * ActivityList.
 */
internal class PermissionStore(
    executor: PermissionExecutor,
    storeFactory: g_2
) : PermissionFlow, e_2<PermissionIntent, ActivityList> by storeFactory.a(
    name = "permissions_store",
    initialState = ActivityList(),
    executorFactory = { executor }
) {
    private companion object
}
