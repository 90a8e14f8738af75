/*
 * Delegates to a factory-made store that starts Exhausted and hands intents to the supplied
 * MelroDorActor, exposed as MelroDorStoreApi.
 */
package app.melrodor

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class MelroDorStore(
	executor: MelroDorActor,
	storeFactory: StoreFactory,
) : MelroDorStoreApi,
	Store<MelroDorIntent, FeatureState, MelroDorLabel> by storeFactory.create(
		name = "bonus_description_store",
		initialState = FeatureState.Exhausted,
		executorFactory = { executor },
	) {

	private companion object
}
