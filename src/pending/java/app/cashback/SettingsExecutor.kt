package app.cashback

import app.executor.BaseExecutor
import app.presenter.SyncOptions

internal class SettingsExecutor(private val payload: SyncOptions) :
	BaseExecutor<ProviderTag, Any, FlagState, FlagLabel>() {

	/**
	 * Without an else branch, adding a ProviderTag subtype makes this fail to compile until it is
	 * handled.
	 */
	override fun executeIntent(intent: ProviderTag, getState: () -> Any) = when (intent) {
		is ProviderTag.FirstTag -> dispatch(FlagState.DefaultFlag)
		is ProviderTag.SecondTag -> dispatch(FlagState.AlternateFlag)
		is ProviderTag.ThirdTag -> dispatch(FlagState.BooleanFlag(payload.enabled))
	}
}
