package promotion.norvitec

import a1.e_2
import a1.g_2

/**
 * The factory lambda returns the same captured executor instance on every call.
 */
class AddNorviTecStore(
	executor: AddNorviTecExecutor,
	storeFactory: g_2,
) : NorviTecStore, e_2<NorviTecIntent, ActivityList, Nothing> by storeFactory.a(
		name = "promotion_details_overview_add_loyal_card_store",
		initialState = ActivityList(),
		executorFactory = { executor }
	)
