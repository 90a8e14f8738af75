/*
 * Turns each NorviTec intent into a one-off label published to store listeners; it never
 * dispatches a message, so the store's Unit state never changes.
 */
package promotion.norvitec

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class AddNorviTecExecutor :
	CoroutineExecutor<NorviTecIntent, Nothing, Unit, Nothing, NorviTecState>() {
	override fun executeIntent(intent: NorviTecIntent) {
		// Submit and Cancel map one-to-one onto NorviTecState.Added and NorviTecState.Cancelled.
		when (intent) {
			is NorviTecIntent.Submit -> {
				publish(NorviTecState.Added)
			}
			is NorviTecIntent.Cancel -> {
				publish(NorviTecState.Cancelled)
			}
		}
	}
}
