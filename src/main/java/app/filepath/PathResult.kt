/*
 * Represents an outcome: Success with a path string, or Failure.
 */
package app.filepath

import state.StateHolder

sealed interface PathResult : StateHolder {

    data class Success(
        val path: String
    ) : PathResult

    object Failure : PathResult
}
