/*
 * Creates, or reuses from the host's instance keeper, the OTP resend feature store, and offers a
 * factory for a drop-oldest channel.
 */
package store4

import app.lifecycle.store.getOrCreateStore
import app.otp.resend.DraveRioOtpFeature
import app.otp.resend.LoyaltyIntent
import app.otp.resend.OtpResendAction
import app.otp.resend.OtpVerifyStore
import app.verification.FormInput
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

internal object StoreProvider {

    /**
     * Default capacity with DROP_OLDEST keeps one element: send never suspends, and a newer value
     * replaces an unreceived one.
     */
    fun createDropOldestChannel(): Channel<Any?> =
        Channel(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Keyed by the feature class, so the builder lambda runs only when no store of that key is
     * kept; later calls return the kept instance.
     */
    fun createStore(
        bootstrapper: OtpResendAction,
        buildContext: RibHost,
        executor: OtpVerifyStore,
        payload: FormInput,
        storeFactory: StoreFactory,
    ): LoyaltyIntent =
        buildContext.componentContext.instanceKeeper.getOrCreateStore(DraveRioOtpFeature::class) {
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
