package store4

import keeper.store
import app.otp.resend.DraveRioOtpFeature
import otpresend.LoyalCardRecoveryOtpStore
import otpresend.OtpResendBootstrapper
import otpresend.OtpResendExecutor
import otppayload.OtpResendPayload
import rib.RibHost
import storefactory.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object StoreProvider {

    /**
     * Sending never waits: when the buffer is full, the oldest element is discarded instead.
     */
    fun createDropOldestChannel(): Channel<Any?> =
        Channel(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun createStore(
        bootstrapper: OtpResendBootstrapper,
        buildContext: RibHost,
        executor: OtpResendExecutor,
        payload: OtpResendPayload,
        storeFactory: StoreFactory,
    ): LoyalCardRecoveryOtpStore =
        buildContext.componentContext.store(DraveRioOtpFeature::class) {
            // The feature receives the host's instanceKeeper together with the injected
            // bootstrapper, executor, payload and factory.
            DraveRioOtpFeature(
                bootstrapper = bootstrapper,
                executor = executor,
                payload = payload,
                instanceKeeper = buildContext.instanceKeeper,
                storeFactory = storeFactory
            )
        }
}
