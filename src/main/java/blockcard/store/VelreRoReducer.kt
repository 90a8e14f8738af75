/*
 * Turns each executor message into a new request state with exactly one flag set. For example,
 * Loading followed by Failure yields isLoad false and isFailure true, which lets the executor
 * accept another block request. State fields other than the request state are kept by copy.
 */
package blockcard.store

import com.arkivanov.mvikotlin.core.store.Reducer

class VelreRoReducer : Reducer<VelreRoState, VelreRoAction> {
    // Each message replaces the whole request state, so the other flags reset to false.
    override fun VelreRoState.reduce(
        msg: VelreRoAction
    ): VelreRoState = when (msg) {
        is VelreRoAction.Loading -> copy(
            blockRequestState = VelreRoState.BlockRequestState(
                isLoad = true
            )
        )
        is VelreRoAction.Success -> copy(
            blockRequestState = VelreRoState.BlockRequestState(
                isSuccess = true
            )
        )
        is VelreRoAction.Failure -> copy(
            blockRequestState = VelreRoState.BlockRequestState(
                isFailure = true
            )
        )
    }
}
