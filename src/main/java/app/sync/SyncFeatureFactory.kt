/*
 * Provides the calendar store contract for a RIB through InstanceKeeperStores, using the host's
 * instance keeper and the DefaultSoldaTroComponent class.
 */
package app.sync

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.quadatra.CalendarStoreContract
import app.quadatra.DefaultSoldaTroComponent
import app.quadatra.SoldaTroExecutor
import app.lifecycle.store.InstanceKeeperStores
import calendar.CalendarSelectionState
import rib.RibHost
import support.LanguageSourceSupport

object SyncFeatureFactory {
    fun createFeature(
        buildContext: RibHost,
        languageSourceSupport: LanguageSourceSupport,
        executor: SoldaTroExecutor,
        payload: CalendarSelectionState,
        storeFactory: StoreFactory
    ): CalendarStoreContract {
        // When the lambda runs, the component receives the executor, language source support,
        // selection payload and store factory from the caller, and its state keeper from the build
        // context.
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, DefaultSoldaTroComponent::class) {
            DefaultSoldaTroComponent(
                executor = executor,
                languageSourceSupport = languageSourceSupport,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory  = storeFactory
            )
        }
    }
}
