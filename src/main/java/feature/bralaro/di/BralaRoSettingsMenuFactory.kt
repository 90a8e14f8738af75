/*
 * Returns the web page store for a RIB host. InstanceKeeperStores looks in the host's instance
 * keeper under the WebPageComponent class key. The lambda builds a WebPageComponent from the
 * executor, the payload, the host's state keeper and the store factory.
 */
package feature.bralaro.di

import app.feature3.WebPageStore
import app.feature3.WebPageComponent
import app.feature3.WebPageExecutor
import app.lifecycle.store.InstanceKeeperStores
import app.webpage2.WebPageLink
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object BralaRoSettingsMenuFactory {

    fun create(
        buildContext: RibHost,
        executor: WebPageExecutor,
        payload: WebPageLink,
        storeFactory: StoreFactory
    ): WebPageStore {
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.instanceKeeper,
            key = WebPageComponent::class
        ) {
            WebPageComponent(
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }

}
