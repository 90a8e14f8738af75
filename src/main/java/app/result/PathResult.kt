/*
 * Two-case result: Success carrying a path string, or the Empty object with no data.
 */
package app.result

import state.StateHolder

internal sealed interface PathResult : StateHolder {

    data class Success(
        val path: String,
    ) : PathResult

    object Empty : PathResult
}
