package app.cashback

import app.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Store behaviour is delegated to the factory-built store. The executor lambda returns the same
 * instance on every call.
 */
internal class BralaRoSettingsStore(
	executor: SettingsExecutor,
	storeFactory: StoreFactory,
) : ProviderContract,
	Store<ProviderTag, ProviderHelper, Any> by storeFactory.create(
		name = "tax_cashback_settings_store",
		initialState = ProviderHelper(),
		executorProvider = { executor },
	) {

	private companion object
}
