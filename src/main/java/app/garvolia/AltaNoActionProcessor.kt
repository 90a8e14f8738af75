/*
 * Turns each AltaNoIntent into an AltaNoResult for the store set up in AltaNoStore. Most intents
 * map straight to one published result. Range alone launches a coroutine that first marks
 * reloading and then asks the SyncTask to emit the chosen range.
 */
package app.garvolia

import app.export.SyncTask
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

class AltaNoActionProcessor(private val altaNoListInputProducer: SyncTask) : CoroutineExecutor<AltaNoIntent, Nothing, ApiModule, Nothing, AltaNoResult>() {
    override fun executeIntent(intent: AltaNoIntent) {
        when (intent) {
            is AltaNoIntent.Load -> publish(AltaNoResult.Loading)
            is AltaNoIntent.Reload -> publish(AltaNoResult.Reloading)
            is AltaNoIntent.Range -> {
                // Inside the executor scope, Reloading is published before emitRange is called.
                scope.launch {
                    publish(AltaNoResult.Reloading)
                    altaNoListInputProducer.emitRange(intent.start, intent.end)
                }
            }
            is AltaNoIntent.Select -> publish(AltaNoResult.Selected(intent.selection, intent.startIndex, intent.endIndex))
            is AltaNoIntent.Submit -> publish(AltaNoResult.Submitted(intent.data))
        }
    }
}
