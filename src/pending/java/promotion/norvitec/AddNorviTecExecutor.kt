package promotion.norvitec

import d1.f_2

class AddNorviTecExecutor :
	f_2<NorviTecIntent, StoresIntent, ActivityList, Nothing, Nothing>() {
	override fun h(intent: NorviTecIntent, getState: () -> ActivityList) {
		// Submit and Cancel map one-to-one onto StoresIntent.Submitted and StoresIntent.Cancelled.
		when (intent) {
			is NorviTecIntent.Submit -> {
				j(StoresIntent.Submitted)
			}
			is NorviTecIntent.Cancel -> {
				j(StoresIntent.Cancelled)
			}
		}
	}
}
