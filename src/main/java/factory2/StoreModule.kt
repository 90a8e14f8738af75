package factory2

import app.lifecycle.store.InstanceKeeperStores
import app.norvitec.verification.CardCreateOtpCodeInputComponent
import app.norvitec.verification.CardCreateOtpCodeInputStore
import app.norvitec.verification.CountdownViewModel
import app.norvitec.verification.OtpVerifyPresenter
import app.factory4.PhoneNumberInput
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

object StoreModule {

    // Returns the store kept for this build context, creating it on first request
    fun createStore(
        bootstrapper: CountdownViewModel,
        buildContext: RibHost,
        executor: OtpVerifyPresenter,
        payload: PhoneNumberInput,
        storeFactory: StoreFactory
    ): CardCreateOtpCodeInputComponent {
        // The store is kept per class in this lifecycle, so later calls return the first instance
        // and ignore the arguments passed to them.
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, CardCreateOtpCodeInputStore::class) {
            CardCreateOtpCodeInputStore(
                bootstrapper,
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }

    // Creates a channel that drops the oldest element when its buffer overflows
    fun createBuffer(): Channel<Any> {
        // With the default rendezvous capacity and DROP_OLDEST, the buffer holds one element: send
        // never suspends and only the newest unread value is kept.
        return Channel(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
}
