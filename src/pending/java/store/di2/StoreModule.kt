/*
 * Provides the change-phone-number store tied to the host's lifecycle. It passes getOrCreate,
 * keyed by the implementation class, a builder that creates the store from the given logout
 * executor and store factory.
 */
package store.di2

import app.lifecycle.store.getOrCreate
import changephone3.ChangePhoneNumberStore
import changephone3.ChangePhoneNumberStoreImpl
import changephone3.LogoutExecutor
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreModule {
    fun provideStore(
        buildContext: RibHost,
        executor: LogoutExecutor,
        storeFactory: StoreFactory,
    ): ChangePhoneNumberStore {
        return buildContext.lifecycle.getOrCreate(ChangePhoneNumberStoreImpl::class) {
            ChangePhoneNumberStoreImpl(
                logoutExecutor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}
