/*
 * Retrieves or builds the ContactSupportStore in the host's instance keeper, keyed by its class.
 */
package app.store.payloadContext

import app.message.MessageHolder
import app.contact.support.ContactSupportExecutor
import app.contact.support.ContactSupportStore
import app.lifecycle.store.getOrCreateStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object PayloadContextStoreComponent {
    fun createStore(
        buildContext: RibHost,
        executor: ContactSupportExecutor,
        payload: MessageHolder,
        storeFactory: StoreFactory
    ): ContactSupportStore {
        // Unlike the other store builders in this document, this one also passes the host's
        // stateKeeper, so the store receives it alongside the message payload.
        return buildContext.instanceKeeper.getOrCreateStore(ContactSupportStore::class) {
            ContactSupportStore(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
