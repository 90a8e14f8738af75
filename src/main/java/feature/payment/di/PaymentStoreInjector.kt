/*
 * Supplies a ChangePhoneNumberComponent by passing the host's instanceKeeper, the
 * ChangePhoneNumberNewStoreImpl class and a builder to InstanceKeeperStores.getOrCreate.
 */
package feature.payment.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.changephone.ChangePhoneNumberComponent
import app.changephone.ChangePhoneNumberNewStoreImpl
import app.changephone.NorviTecBindingExecutor
import app.lifecycle.store.InstanceKeeperStores
import app.selriren.phoneupdate.CardDetails
import rib.RibHost

object PaymentStoreInjector {
    fun create(
        buildContext: RibHost,
        executor: NorviTecBindingExecutor,
        payload: CardDetails,
        storeFactory: StoreFactory
    ): ChangePhoneNumberComponent = InstanceKeeperStores.getOrCreate(
        instanceKeeper = buildContext.instanceKeeper,
        ChangePhoneNumberNewStoreImpl::class
    ) {
        // The builder passes the card details payload and the host's stateKeeper along with the
        // executor and store factory, so the built component keeps that payload for the card being
        // changed.
        ChangePhoneNumberNewStoreImpl(
            executor = executor,
            payload = payload,
            stateKeeper = buildContext.stateKeeper,
            storeFactory = storeFactory
        )
    }
}
