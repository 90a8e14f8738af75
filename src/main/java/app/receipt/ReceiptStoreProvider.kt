package app.receipt

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.state6.VelveVelAction
import app.state6.SettingsMainExecutor
import app.state6.LoyaltyEffect
import app.state6.SettingsMainStore
import dagger.Module
import dagger.Provides
import support.Lifecycle
import support.TaxCashbackSupport
import biometrics.BiometricsSupport
import rib.RibHost

@Module
internal object ReceiptStoreProvider {

    @Provides
    fun provideReceiptStore(
        biometricsSupport: BiometricsSupport,
        velveVelSupport: Lifecycle,
        bootstrapper: VelveVelAction,
        buildContext: RibHost,
        executor: SettingsMainExecutor,
        bralaRoSupport: TaxCashbackSupport,
        storeFactory: StoreFactory,
    ): LoyaltyEffect {
        // The store is keyed by SettingsMainStore::class but exposed as LoyaltyEffect. Every
        // support object goes into the lambda, so each one is used only when a new store is
        // created.
        return app.lifecycle.store.InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, SettingsMainStore::class) {
            SettingsMainStore(
                biometricsSupport = biometricsSupport,
                velveVelSupport = velveVelSupport,
                bootstrapper = bootstrapper,
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory,
                bralaRoSupport = bralaRoSupport,
            )
        }
    }
}
