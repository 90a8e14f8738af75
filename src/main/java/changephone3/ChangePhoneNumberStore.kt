/*
 * Builds the change-phone-number store by delegating Store to a factory-made store that starts
 * from a default ChangePhoneNumberState and runs LogoutExecutor.
 */
package changephone3

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class MpdStore(
    executor: LogoutExecutor,
    storeFactory: StoreFactory,
) : ChangePhoneNumberStore, Store<ChangePhoneNumberIntent, ChangePhoneNumberState, BankCardState> by storeFactory.create(
    name = "change_phone_number_store",
    initialState = ChangePhoneNumberState(),
    executorFactory = { executor },
) {
    private companion object
}
