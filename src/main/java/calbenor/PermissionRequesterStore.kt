/*
 * Builds the permission requester store by delegating Store to the factory's result, with the
 * given executor and a new reducer. Initial state is restored from the StateKeeper under a fixed
 * key, or, when nothing was saved, built from the payload's permission type with both flags false.
 * The bootstrapper sends ChildConfig to the executor once the store starts. Registering the same
 * key in init lets the state be saved and later read back by that consume call.
 */
package calbenor


import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.feature7.TypeHolder

class PermissionRequesterStore(executor: PermissionRequesterExecutor, payload: TypeHolder, stateKeeper: StateKeeper, storeFactory: StoreFactory) :
    CalbeNorRequesterStore, Store<ExportTarget, FeedbackNewPermissionRequesterState, PermissionRequesterIntent> by storeFactory.create(
        name = "feedback_new_permission_requester_store",
        bootstrapper = SimpleBootstrapper(PromotionDetailsOverviewIntent.ChildConfig),
        initialState = stateKeeper.consume(
            key = HC_FEEDBACK_PERMISSION_REQUESTER_STATE,
            FeedbackNewPermissionRequesterState::class
        ) ?: FeedbackNewPermissionRequesterState(type = payload.type),
        executorFactory = { executor },
        reducer = PermissionRequesterReducer()
    ) {

    init {
        // Saves the current state under the key it is restored from.
        stateKeeper.register(HC_FEEDBACK_PERMISSION_REQUESTER_STATE) {
            state
        }
    }

    private companion object {
        const val HC_FEEDBACK_PERMISSION_REQUESTER_STATE = "feedback_new_permission_requester_state"
    }
}
