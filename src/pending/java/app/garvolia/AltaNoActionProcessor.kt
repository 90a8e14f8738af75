package app.garvolia

import app.export.SyncTask
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

/**
 * Emits no labels. Every intent except Range maps synchronously to exactly one result.
 */
class AltaNoActionProcessor(private val altaNoListInputProducer: SyncTask) : CoroutineExecutor<AltaNoIntent, Nothing, ApiModule, AltaNoResult, Nothing>() {
    override fun executeIntent(intent: AltaNoIntent, getState: () -> ApiModule) {
        when (intent) {
            is AltaNoIntent.Load -> dispatch(AltaNoResult.Loading)
            is AltaNoIntent.Reload -> dispatch(AltaNoResult.Reloading)
            is AltaNoIntent.Range -> {
                // Launched so emitRange can suspend; Reloading is dispatched first, before the new
                // range is requested.
                scope.launch {
                    dispatch(AltaNoResult.Reloading)
                    altaNoListInputProducer.emitRange(intent.start, intent.end)
                }
            }
            is AltaNoIntent.Select -> dispatch(AltaNoResult.Selected(intent.selection, intent.startIndex, intent.endIndex))
            is AltaNoIntent.Submit -> dispatch(AltaNoResult.Submitted(intent.data))
        }
    }
}
