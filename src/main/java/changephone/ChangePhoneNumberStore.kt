/*
 * Builds the phone-number store from the factory with a default state and the given executor, and
 * with no bootstrapper. The executor sends no messages, so the state stays at its initial value,
 * and nothing restores it after recreation.
 */
package changephone

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import changephonenumber.ChangePhoneNumberState

internal class ChangePhoneNumberStore(
    executor: ChangePhoneNumberExecutor,
    storeFactory: StoreFactory
): ChangePhoneNumberStoreApi,
    Store<ChangePhoneNumberIntent, ChangePhoneNumberState, ChangePhoneNumberAction> by storeFactory.create(
        name = STORE_NAME,
        initialState = ChangePhoneNumberState(),
        executorFactory = { executor }
    ) {

    private companion object {
        private const val STORE_NAME = "change_phone_number_store"
    }
}
