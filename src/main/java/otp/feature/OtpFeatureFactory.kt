/*
 * Builds the OTP code-input store for a host and creates a signal channel. createFeature passes
 * InstanceKeeperStores.getOrCreate the host's instanceKeeper, the store class and a lambda that
 * constructs AuthOtpCodeInputStore from the given parts plus the host's stateKeeper.
 */
package otp.feature

import app.lifecycle.store.InstanceKeeperStores
import auth.otp.OtpPhoneNumberKey
import auth.otp2.LoyaltyStore
import auth.otp2.AuthOtpCodeInputStore
import auth.otp2.AuthOtpCodeInputViewModel
import auth.otp2.AuthOtpStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

object OtpFeatureFactory {
    fun createFeature(
        bootstrapper: AuthOtpCodeInputViewModel,
        buildContext: RibHost,
        executor: LoyaltyStore,
        payloadOtp: OtpPhoneNumberKey,
        storeFactory: StoreFactory,
    ): AuthOtpStore = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        AuthOtpCodeInputStore::class,
    ) {
        AuthOtpCodeInputStore(
            bootstrapper,
            executor,
            payloadOtp,
            buildContext.stateKeeper,
            storeFactory
        )
    }

    /**
     * Capacity 0 with DROP_OLDEST gives a one-slot conflated channel, so send never suspends and a
     * newer signal replaces one that has not been read.
     */
    fun createBuffer(): Channel<Unit> = Channel(
        capacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}
