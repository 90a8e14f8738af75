/*
 * Turns each settings intent into one published label; the message type is Nothing, so the store
 * state is never changed here.
 */
package app.cashback

import executor.BaseExecutor
import app.presenter.SyncOptions

internal class SettingsExecutor(private val payload: SyncOptions) :
	BaseExecutor<ProviderTag, Nothing, ProviderHelper, Nothing, FlagState>() {

	override fun executeIntent(intent: ProviderTag, getState: () -> ProviderHelper) {
		when (intent) {
			is ProviderTag.FirstTag -> publish(FlagState.DefaultFlag.INSTANCE)
			is ProviderTag.SecondTag -> publish(FlagState.AlternateFlag.INSTANCE)
			is ProviderTag.ThirdTag -> publish(FlagState.BooleanFlag(payload.enabled))
		}
	}
}
