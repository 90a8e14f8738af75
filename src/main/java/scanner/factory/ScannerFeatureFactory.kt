package scanner.factory

import app.lifecycle.store.InstanceKeeperStores
import app.presenter2.ErrorInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import feature.promotionqr.PromotionDetailsQrExecutor
import feature.promotionqr.PromotionDetailsQrFeature
import feature.promotionqr.PromotionDetailsQrStore
import rib.RibHost

object ScannerFeatureFactory {
    fun createFeature(
        buildContext: RibHost,
        executor: PromotionDetailsQrExecutor,
        payload: ErrorInfo,
        storeFactory: StoreFactory
    ): PromotionDetailsQrFeature {
        // The store class is the key passed to getOrCreate with the host instance keeper; the lambda
        // builds the store from these arguments when one is needed.
        return InstanceKeeperStores.getOrCreate(
            buildContext.instanceKeeper,
            PromotionDetailsQrStore::class
        ) {
            PromotionDetailsQrStore(
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }
}
