/*
 * Builds or reuses the card code store for a RibHost and makes an event channel that keeps only
 * the newest unreceived event.
 */
package app.bootstrap4

import addbankcard.otp.AddBankTelroLioCodeFeature
import addbankcard.otp.AddBankTelroLioCodeStore
import addbankcard.otp.BankCardBootstrapper
import addbankcard.otp.BankCardStore
import cardverification.CardDetails
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

internal object ServiceFactory {

    /**
     * The lambda runs only when the host's instance keeper holds no store under this class key, so
     * repeated calls on one host share a store.
     */
    fun create(bootstrapper: BankCardBootstrapper,
               buildContext: RibHost,
               executor: BankCardStore,
               payload: CardDetails,
               storeFactory: StoreFactory): AddBankTelroLioCodeFeature =
        buildContext.instanceKeeper.getStore(AddBankTelroLioCodeStore::class) {
            AddBankTelroLioCodeStore(bootstrapper, executor, payload, buildContext.stateKeeper, storeFactory)
        }

    /**
     * With the default rendezvous capacity and DROP_OLDEST, sends never suspend, and an unreceived
     * event is replaced by the next one.
     */
    fun createEventFlow(): Channel<Any> = Channel(onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
