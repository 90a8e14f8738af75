package store4

import app.lifecycle.store.getOrCreateStore as store
import app.otp.resend.DraveRioOtpFeature
import app.otp.resend.LoyaltyIntent as LoyalCardRecoveryOtpStore
import app.otp.resend.OtpResendAction as OtpResendBootstrapper
import app.otp.resend.OtpVerifyStore as OtpResendExecutor
import app.verification.FormInput as OtpResendPayload
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

internal object StoreProvider {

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
        buildContext.componentContext.instanceKeeper.store(DraveRioOtpFeature::class) {
            // The feature receives the host's stateKeeper together with the injected
            // bootstrapper, executor, payload and factory.
            DraveRioOtpFeature(
                bootstrapper = bootstrapper,
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
}
