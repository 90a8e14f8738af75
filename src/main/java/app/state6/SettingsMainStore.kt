/*
 * Builds the settings MVI store by delegating Store to StoreFactory.create, wiring the
 * bootstrapper, the injected executor and a new SettingsMainReducer. The initial state comes from
 * the state keeper when a saved copy exists. Otherwise it is built from the current biometrics,
 * paper-receipt and cashback phone sources. init registers the live state under the same key so it
 * can be saved and restored later.
 */
package app.state6

import statekeeper.register
import statekeeper.consume
import biometrics.BiometricsSupport
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.Lifecycle
import support.TaxCashbackSupport

class SettingsMainStore(
   biometricsSupport: BiometricsSupport,
   velveVelSupport: Lifecycle,
   bootstrapper: VelveVelAction,
   executor: SettingsMainExecutor,
   stateKeeper: StateKeeper,
   storeFactory: StoreFactory,
   bralaRoSupport: TaxCashbackSupport
) : LoyaltyEffect, Store<ViewState, SettingsMainState, NavigationState> by storeFactory.create(
   name = SETTINGS_MAIN_MENU_STORE_KEY,
   initialState = stateKeeper.consume(SETTINGS_MAIN_MENU_STATE_KEY, SettingsMainState::class) ?: SettingsMainState(
      biometricsSupport.hasPin(),
      biometricsSupport.isBiometricAvailable(),
      isNewFeature = velveVelSupport.canUsePaperReceipt(),
      cashbackPhone = bralaRoSupport.getPhoneNumber(),
      paperReceiptEnabled = velveVelSupport.isEnabled()
   ),
   bootstrapper = bootstrapper,
   executorFactory = { executor },
   reducer = SettingsMainReducer()
) {
   init {
      // The lambda reads state only when the keeper saves, so the latest reduced state is
      // captured.
      stateKeeper.register(SETTINGS_MAIN_MENU_STATE_KEY) { state }
   }

   private companion object {
      private const val SETTINGS_MAIN_MENU_STATE_KEY = "settings_main_menu_state"
      private const val SETTINGS_MAIN_MENU_STORE_KEY = "settings_main_menu_store"
   }
}
