package app.di.repositories

import app.lifecycle.store.getOrCreateStore
import velmelix.AddNorviTecController
import velmelix.NorviTecViewModel
import velmelix.PhoneNumberFeature
import support.PhoneNumberSourceSupport
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object PhoneNumberFeatureModule {

    /**
     * Stored under the AddNorviTecController class, so one controller lives per instanceKeeper,
     * and the lambda only supplies it when none is stored.
     */
    fun providePhoneNumberFeature(
        buildContext: RibHost,
        executor: NorviTecViewModel,
        phoneNumberSourceSupport: PhoneNumberSourceSupport,
        storeFactory: StoreFactory
    ): PhoneNumberFeature = buildContext.instanceKeeper.getOrCreateStore(
        AddNorviTecController::class,
        factory = { AddNorviTecController(executor, phoneNumberSourceSupport, buildContext.stateKeeper, storeFactory) }
    )
}
