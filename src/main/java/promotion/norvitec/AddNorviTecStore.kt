/*
 * Store for adding a NorviTec card. It delegates to a factory-made store with Unit state, and its
 * executorFactory hands back the executor it was given.
 */
package promotion.norvitec

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AddNorviTecStore(
	executor: AddNorviTecExecutor,
	storeFactory: StoreFactory,
) : AddNorviTecFeature, Store<NorviTecIntent, Unit, NorviTecState> by storeFactory.create<NorviTecIntent, Nothing, Nothing, Unit, NorviTecState>(
		name = "promotion_details_overview_add_loyal_card_store",
		initialState = Unit,
		executorFactory = { executor }
	)
