/*
 * Maps each message to a new DeleteRequestState with exactly one flag set, so Load, Success and
 * Failure never overlap. For example, Load followed by Failure leaves isLoad false and isFailure
 * true, which lets the executor accept another Delete.
 */
package app.norvitec.delete

import com.arkivanov.mvikotlin.core.store.Reducer

class DeleteNorviTecReducer : Reducer<DeleteNorviTecState, DeleteNorviTecMsg> {
    override fun DeleteNorviTecState.reduce(
        msg: DeleteNorviTecMsg,
    ): DeleteNorviTecState {
        // Building a new nested state instead of copying the old one clears the previous flag.
        return when (msg) {
            is DeleteNorviTecMsg.Failure -> {
                copy(
                    deleteRequestState =
                        DeleteNorviTecState.DeleteRequestState(
                            isFailure = true,
                        ),
                )
            }

            is DeleteNorviTecMsg.Load -> {
                copy(
                    deleteRequestState =
                        DeleteNorviTecState.DeleteRequestState(
                            isLoad = true,
                        ),
                )
            }

            is DeleteNorviTecMsg.Success -> {
                copy(
                    deleteRequestState =
                        DeleteNorviTecState.DeleteRequestState(
                            isSuccess = true,
                        ),
                )
            }
        }
    }
}
