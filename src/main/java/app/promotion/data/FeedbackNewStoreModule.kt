/*
 * Dagger module that provides FeedbackNewStore through InstanceKeeperStores.getOrCreate on the
 * RibHost's instanceKeeper, keyed by the FeedbackNewInputStoreWrapper class, so a store already
 * held under that key is returned instead of a new one.
 */
package app.promotion.data

import app.lifecycle.store.InstanceKeeperStores
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.Module
import dagger.Provides
import feedback4.FeedbackNewInputStoreWrapper
import feedback4.FeedbackNewStore
import feedback4.FeedbackSyncViewModel
import feedback4.PhotoPickerPresenter
import rib.RibHost

// Модуль для FeedbackNewStore
@Module
internal object FeedbackNewStoreModule {
    
    @Provides
    fun createStore(
        bootstrapper: FeedbackSyncViewModel,
        buildContext: RibHost,
        executor: PhotoPickerPresenter,
        storeFactory: StoreFactory
    ): FeedbackNewStore = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        FeedbackNewInputStoreWrapper::class
    ) {
        // A new wrapper is built only in this lambda, from the bootstrapper, the executor, the
        // host's stateKeeper and the store factory.
        FeedbackNewInputStoreWrapper(
            bootstrapper,
            executor,
            buildContext.stateKeeper,
            storeFactory
        )
    }
}
