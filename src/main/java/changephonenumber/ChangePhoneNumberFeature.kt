/*
 * Builds the phone-number change store from the factory, using a fresh default state and the given
 * executor, and exposes that store by delegation.
 */
package changephonenumber

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ChangePhoneNumberFeature(
    executor: ChangePhoneNumberExecutor,
    storeFactory: StoreFactory,
) : StoreComponent,
    Store<ChangePhoneNumberIntent, ChangePhoneNumberState, ChangePhoneNumberEffect> by storeFactory.create(
        name = "change_phone_number_store",
        initialState = ChangePhoneNumberState(),
        executorFactory = { executor },
    )
