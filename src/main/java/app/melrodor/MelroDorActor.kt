/*
 * Executor that answers the Load intent by publishing a Loading label, without reading or changing
 * state.
 */
package app.melrodor

import executor.BaseExecutor

/**
 * Bonus description executor.
 */
class MelroDorActor : BaseExecutor<
	MelroDorIntent,
	Nothing,
	FeatureState,
	Nothing,
	MelroDorLabel>() {

	override fun executeIntent(
		intent: MelroDorIntent,
		getState: () -> FeatureState,
	) {
		when (intent) {
			is MelroDorIntent.Load -> publish(MelroDorLabel.Loading)
		}
	}
}
