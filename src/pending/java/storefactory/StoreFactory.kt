/*
 * Holds two helpers for the OTP screen: one makes a Unit event channel, and the other gets the OTP
 * store through the host lifecycle's getOrCreate. That lookup is keyed by OtpStoreImpl's class and
 * has a factory that builds the store from the given parts.
 */
package storefactory

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import otp.OtpBootstrapper
import otp.OtpExecutor
import app.selriren.otp2.OtpStore
import otp.OtpStoreImpl
import app.otp.PhoneNumberHolder
import rib.RibHost
import app.lifecycle.store.getOrCreate

internal object StoreFactory {

    fun createEventChannel(): Channel<Unit> {
        // In kotlinx.coroutines, a zero capacity with DROP_OLDEST gives a one-slot channel, so a
        // send never suspends and an unread event is replaced by the newest one.
        return Channel(
            capacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * The host's instanceKeeper is passed to the store, along with the bootstrapper, executor,
     * payload and factory.
     */
    fun create(
        bootstrapper: OtpBootstrapper,
        buildContext: RibHost,
        executor: OtpExecutor,
        payload: PhoneNumberHolder,
        storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory
    ): OtpStore =
        buildContext.lifecycle.getOrCreate(
            KClass = OtpStoreImpl::class,
            factory = {
                OtpStoreImpl(
                    bootstrapper,
                    executor,
                    payload,
                    buildContext.instanceKeeper,
                    storeFactory
                )
            }
        )
}
