/*
 * Creates the logout store by delegating Store to a StoreFactory-built store named "logout_store",
 * which starts from a default ActivityList and always runs the injected LogoutActor.
 */
package app.component

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Inject

internal class LogoutStore @Inject constructor(
    executor: LogoutActor,
    storeFactory: StoreFactory
) : ScreenContract, Store<Sentinel, ActivityList, StoresIntent> by storeFactory.create<Sentinel, Unit, Nothing, ActivityList, StoresIntent>(
    name = "logout_store",
    initialState = ActivityList(),
    executorFactory = { executor }
)
