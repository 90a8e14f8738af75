/*
 * Routes the Stores screen between a main configuration and a region selection configuration. The
 * router is created while this class is being constructed, with an initial stack holding one
 * MainConfig, under the key stores_router_key. buildRouter returns that same instance. createChild
 * turns each configuration into a Child by building the matching component with the child's
 * ComponentContext.
 */
package app.di.factories2

import android.os.Parcelable
import app.stack4.StoresBuilder
import com.arkivanov.decompose.ComponentContext
import app.model8.CityDetails
import app.model8.DistrictDetails
import kotlinx.parcelize.Parcelize
import regionselection.RegionSelectionHost
import regionselection.StoresRegionSelectionPayload
import regionselection.RegionSelectionComponent
import app.stack4.StoresComponent
import rib.RibHost
import router.BaseRouterComponent

class StoresRouter(
    buildContext: RibHost,
    private val storesMainBuilder: StoresBuilder,
    private val storesRegionSelectionBuilder: RegionSelectionHost,
) : BaseRouterComponent<StoresRouter.StoresConfig, Stores.Child>(buildContext) {

    private val stateKey = createRouter(
        { listOf<StoresConfig>(StoresConfig.MainConfig) },
        key = "stores_router_key"
    )

    /**
     * The configurations are Parcelable and use Parcelize. MainConfig is an object, so every main
     * entry is the same instance.
     */
    sealed interface StoresConfig : Parcelable {

        @Parcelize object MainConfig : StoresConfig
        // Lists may hold null elements, and limit and enabled may be null; all four pass to
        // StoresRegionSelectionPayload unchanged.
        @Parcelize class RegionSelectionConfig(
            val cities: List<Parcelable?>,
            val districts: List<Parcelable?>,
            val limit: Int?,
            val enabled: Boolean?,
        ) : StoresConfig
    }

    /**
     * The when is exhaustive over the sealed interface, so every new configuration needs a branch
     * here.
     */
    override fun createChild(configuration: StoresConfig, componentContext: ComponentContext): Stores.Child =
        when (configuration) {
            is StoresConfig.MainConfig -> {
                // The result of buildWithoutData is cast to StoresComponent, and any other type
                // throws ClassCastException.
                Stores.Child.MainChild(
                    storesMainBuilder.buildWithoutData(
                        componentContext,
                    ) as StoresComponent
                )
            }
            is StoresConfig.RegionSelectionConfig -> {
                // The list casts are unchecked, so wrongly typed elements fail only when they are
                // read. limit is passed as id, and enabled is passed as isCity.
                Stores.Child.RegionSelectionChild(
                    storesRegionSelectionBuilder.build(
                        componentContext,
                        StoresRegionSelectionPayload(
                            cities = configuration.cities as List<CityDetails>,
                            districts = configuration.districts as List<DistrictDetails>,
                            id = configuration.limit,
                            isCity = configuration.enabled
                        )
                    ) as RegionSelectionComponent
                )
            }
        }

    /**
     * Returns the router created at construction rather than a new one.
     */
    override fun buildRouter() = stateKey

    private companion object
}
