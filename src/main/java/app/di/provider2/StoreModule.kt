/*
 * Supplies the welcome screen's store, reusing the instance kept for the given host instead of
 * building a new one per call.
 */
package app.di.provider2

import app.lifecycle.store.InstanceKeeperStores
import app.navigation.di.ScreenRouter
import app.navigation.di.WelcomeExecutor
import app.navigation.di.WelcomeStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreModule {
    fun provideStore(
        buildContext: RibHost,
        executor: WelcomeExecutor,
        storeFactory: StoreFactory
    ): ScreenRouter<*, *, *> {
        // WelcomeStore::class is passed as the key with the host's instanceKeeper; the lambda
        // supplies the WelcomeStore when getOrCreate needs to create one.
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, WelcomeStore::class) {
            WelcomeStore(executor, storeFactory)
        }
    }
}
