/*
 * Owns the navigation stack of the stores screen and builds each child from a parcelable
 * configuration. A details configuration becomes a Presenter built with the chosen store. The list
 * configuration becomes a StoreLocatorView built with no data. Each child is wrapped in the
 * matching ChildWrapper. The stack is registered under a fixed key and starts with only the list.
 */
package app.stack4

import com.arkivanov.decompose.ComponentContext
import android.os.Parcelable
import app.model8.StoreDetailsData
import app.phone.PhoneAppComponent
import app.phone.StoreDetailsInput
import app.storelocator.StoreLocatorComponent
import app.storelocator.StoreLocatorView
import app.phone.Presenter
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class StoresRouter(
    buildContext: RibHost,
    private val storeDetailsBuilder: PhoneAppComponent,
    private val storesListBuilder: StoreLocatorComponent
) : BaseRouterComponent<StoresRouter.RouterConfig, StoresComponent.ChildWrapper>(buildContext) {

    /**
     * Returns the stack property created further down in this class.
     */
    override fun buildRouter()=stack
    override fun createChild(
            configuration: RouterConfig,
            componentContext: ComponentContext
    ):StoresComponent.ChildWrapper {
        // Because RouterConfig is sealed, this when is exhaustive, so adding a configuration
        // requires a new branch here.
        return when (configuration) {
            is RouterConfig.StoreDetailsConfig -> StoresComponent.ChildWrapper.StoreDetailsChild(
                rib = storeDetailsBuilder.build(componentContext, StoreDetailsInput(configuration.store)) as Presenter
            )

            is RouterConfig.StoresListConfig -> StoresComponent.ChildWrapper.StoresListChild(
                rib = storesListBuilder.buildWithoutData(componentContext) as StoreLocatorView
            )
        }
    }

    // The stack starts with the stores list.
    private val stack =createRouter(
            { listOf(
                    RouterConfig.StoresListConfig
            )},
            "stores_main_router_key")

    /**
     * Configurations are Parcelable so the stack's entries can be written to a Parcel and
     * restored.
     */
    sealed interface RouterConfig : Parcelable {
        @Parcelize
        class StoreDetailsConfig(
            val store: StoreDetailsData
        ) : RouterConfig

        @Parcelize
        object StoresListConfig : RouterConfig
    }
}
