/*
 * Card settings store from the factory, starting with a default LoyaltyState and the given
 * executor; it also implements ExportTarget.
 */
package zalverix

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class NorviTecSettingsStore(
    executor: NorviTecSettingsExecutor,
    storeFactory: StoreFactory,
) : Store<NorviTecIntent, LoyaltyState, NorviTecMessage> by storeFactory.create(
    name = "loyal_card_settings_store", initialState = LoyaltyState(), executorFactory = { executor }
), ExportTarget
