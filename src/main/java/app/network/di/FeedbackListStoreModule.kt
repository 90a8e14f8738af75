package app.network.di

import app.lifecycle.store.InstanceKeeperStores
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.Module
import dagger.Provides
import feedback.list.FeedbackListExecutor
import feedback.list.FeedbackListStore
import feedback.list.StoreExecutor
import rib.RibHost

// Модуль для FeedbackListStore
@Module
internal object FeedbackListStoreModule {
    
    /**
     * The store is returned as StoreExecutor but kept under the FeedbackListStore
     * class key. The lambda runs only when the instanceKeeper holds nothing for that key.
     */
    @Provides
    fun createStore(
        buildContext: RibHost,
        executor: FeedbackListExecutor,
        storeFactory: StoreFactory
    ): StoreExecutor = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        FeedbackListStore::class
    ) {
        FeedbackListStore(executor, storeFactory)
    }
}
