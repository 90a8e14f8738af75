/*
 * Returns the detailed receipt component kept in the host's instance keeper, building it only when
 * no instance of that class is stored there yet. Because the instance survives in the keeper,
 * later calls get the existing component. The executor, payload and store factory passed on those
 * later calls are then not used.
 */
package store3

import app.lifecycle.store.InstanceKeeperStores
import support.LanguageSourceSupport
import gallenex.LegalDocument
import loyal.card.history.NorviTecHistoryComponent
import loyal.card.history.NorviTecHistoryDetailedReceiptComponent
import loyal.card.history.NorviTecHistoryDetailedReceiptExecutor
import rib.RibHost

internal object StoreFactory {

    internal fun createStore(
        buildContext: RibHost,
        executor: NorviTecHistoryDetailedReceiptExecutor,
        languageSourceSupport: LanguageSourceSupport,
        payload: LegalDocument,
        storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory
    ): NorviTecHistoryComponent =
        InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, NorviTecHistoryDetailedReceiptComponent::class) {
            NorviTecHistoryDetailedReceiptComponent(
                executor = executor,
                languageSourceSupport = languageSourceSupport,
                stateKeeper = buildContext.stateKeeper,
                payload = payload,
                storeFactory = storeFactory
            )
        }
}
