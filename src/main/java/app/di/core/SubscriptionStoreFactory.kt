/*
 * Gets a PersonalDataInputComponent from the RibHost's instance keeper, or builds one with the
 * host's state keeper, and returns it as a DashboardListener.
 */
package app.di.core

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.di.factories.PhoneDataInput
import app.lifecycle.store.getOrCreateStore
import app.personaldata.DashboardListener
import app.personaldata.NorviTecViewModel
import app.personaldata.PersonalDataInputComponent
import rib.RibHost

object SubscriptionStoreFactory {
  fun create(
      buildContext: RibHost,
      executor: NorviTecViewModel,
      payload: PhoneDataInput,
      storeFactory: StoreFactory,
  ): DashboardListener {
    return with(buildContext) {
      // Looked up under PersonalDataInputComponent::class, and instanceKeeper and stateKeeper both
      // come from buildContext through with.
      instanceKeeper.getOrCreateStore(PersonalDataInputComponent::class) {
        PersonalDataInputComponent(
            executor = executor,
            payload = payload,
            stateKeeper = stateKeeper,
            storeFactory = storeFactory,
        )
      }
    }
  }
}
