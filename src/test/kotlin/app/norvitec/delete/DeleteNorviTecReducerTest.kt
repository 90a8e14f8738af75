/*
 * Tests DeleteNorviTecReducer through a helper that calls its reduce extension. Load sets isLoad,
 * and a Failure or Success result replaces the whole request state with that one flag alone.
 */
package app.norvitec.delete

import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class DeleteNorviTecReducerTest {

    private fun Reducer<DeleteNorviTecState, DeleteNorviTecMsg>.run(state: DeleteNorviTecState, msg: DeleteNorviTecMsg) =
        with(this) { state.reduce(msg) }

    @Test
    fun loadIsClearedByTheOutcomeSoDeleteCanBeRetried() {
        val reducer = DeleteNorviTecReducer()
        val loading = reducer.run(DeleteNorviTecState(), DeleteNorviTecMsg.Load)
        assertEquals(true, loading.deleteRequestState.isLoad)

        val failed = reducer.run(loading, DeleteNorviTecMsg.Failure)
        assertEquals(DeleteNorviTecState.DeleteRequestState(isFailure = true), failed.deleteRequestState)

        // Load after a failure and then Success leaves only isSuccess, so nothing from the failure
        // carries over into the retry.
        val succeeded = reducer.run(reducer.run(failed, DeleteNorviTecMsg.Load), DeleteNorviTecMsg.Success)
        assertEquals(DeleteNorviTecState.DeleteRequestState(isSuccess = true), succeeded.deleteRequestState)
    }
}
