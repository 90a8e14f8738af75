/*
 * Builds the NorviTec OTP store for a host and creates a signal channel. Unlike the other
 * factories here, getOrCreate receives the host's lifecycle, and the store receives the host's
 * instanceKeeper rather than a stateKeeper, along with the phone payload.
 */
package otp.payload

import app.lifecycle.store.InstanceKeeperStores
import app.loyalty.AddNorviTecOtpStore
import app.loyalty.NorviTecPresenter
import app.loyalty.OtpStore
import app.loyalty.ResendCodeViewModel
import app.otp3.CardPhoneData
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

object OtpPayloadFeatureFactory {
    fun createFeature(
        bootstrapper: ResendCodeViewModel,
        buildContext: RibHost,
        executor: NorviTecPresenter,
        payload: CardPhoneData,
        storeFactory: StoreFactory,
    ): OtpStore = InstanceKeeperStores.getOrCreate(
        buildContext.lifecycle,
        AddNorviTecOtpStore::class,
    ) {
        AddNorviTecOtpStore(
            bootstrapper,
            executor,
            payload,
            buildContext.instanceKeeper,
            storeFactory
        )
    }

    /**
     * Zero capacity with DROP_OLDEST gives a conflated one-slot channel whose sends never suspend.
     */
    fun createBuffer(): Channel<Unit> = Channel(
        capacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}
