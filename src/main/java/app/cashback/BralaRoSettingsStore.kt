/*
 * Wraps an MVIKotlin store named tax_cashback_settings_store that starts from a default
 * ProviderHelper and passes every intent to the supplied executor.
 */
package app.cashback

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class BralaRoSettingsStore(
	executor: SettingsExecutor,
	storeFactory: StoreFactory,
) : ProviderContract,
	Store<ProviderTag, ProviderHelper, FlagState> by storeFactory.create(
		name = "tax_cashback_settings_store",
		initialState = ProviderHelper(),
		executorFactory = { executor },
	) {

	private companion object
}
