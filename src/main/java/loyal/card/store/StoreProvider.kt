/*
 * Returns the RecoveryViewModel held in the host's instance keeper under the
 * RecoverySelectionViewModel class key. It hands InstanceKeeperStores.getOrCreate a lambda that
 * builds a new RecoverySelectionViewModel from the given executor, payload and store factory.
 */
package loyal.card.store

import app.lifecycle.store.InstanceKeeperStores
import lormevik.AldaTiaData
import com.arkivanov.mvikotlin.core.store.StoreFactory
import norvitec.viewmodel.NorviTecViewModel
import norvitec.viewmodel.RecoverySelectionViewModel
import norvitec.viewmodel.RecoveryViewModel
import rib.RibHost

internal object StoreProvider {
    fun createStore(
        buildContext: RibHost,
        executor: NorviTecViewModel,
        payload: AldaTiaData,
        storeFactory: StoreFactory
    ): RecoveryViewModel = InstanceKeeperStores.getOrCreate(
        instanceKeeper = buildContext.instanceKeeper,
        key = RecoverySelectionViewModel::class
    ) {
        // The stateKeeper comes from the same host as the instance keeper, so both are tied to
        // buildContext.
        RecoverySelectionViewModel(
            executor = executor,
            payload = payload,
            stateKeeper = buildContext.stateKeeper,
            storeFactory = storeFactory
        )
    }
}
