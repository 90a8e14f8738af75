package app.di.factories2

import android.os.Parcelable
import app.stack4.StoresBuilder
import K0.c_2
import kotlinx.parcelize.Parcelize
import regionselection.RegionSelectionHost
import regionselection.RegionSelectionPayload
import rib.RibHost
import router.BaseRouterComponent
import com.arkivanov.decompose.value.Value as f_2

class StoresRouter(
    buildContext: RibHost,
    private val storesMainBuilder: StoresBuilder,
    private val storesRegionSelectionBuilder: RegionSelectionHost,
) : BaseRouterComponent<StoresRouter.StoresConfig, Stores.Child>(buildContext) {

    /**
     * The stack starts with MainConfig alone, stored under the given state key name.
     */
    private val stateKey: f_2 = buildRouter(
        { listOf<StoresConfig>(StoresConfig.MainConfig) },
        stateKeyName = "stores_router_key"
    )

    /**
     * Parcelize needs every property to be parcelable, so any field added to a config must be
     * Parcelable or a supported type.
     */
    sealed interface StoresConfig : Parcelable {

        @Parcelize object MainConfig : StoresConfig
        // Lists may hold null elements, and limit and enabled may be null; all four pass to
        // RegionSelectionPayload unchanged.
        @Parcelize class RegionSelectionConfig(
            val cities: List<Parcelable?>,
            val districts: List<Parcelable?>,
            val limit: Int?,
            val enabled: Boolean?,
        ) : StoresConfig
    }

    /**
     * This when is exhaustive over the sealed interface, so a new config will not compile until it
     * gets a branch here.
     */
    override fun createChild(configuration: StoresConfig, componentContext: c_2): Stores.Child =
        when (configuration) {
            is StoresConfig.MainConfig -> {
                Stores.Child.MainChild(
                    storesMainBuilder.buildWithoutData(
                        nodeContext = componentContext,
                    )
                )
            }
            is StoresConfig.RegionSelectionConfig -> {
                Stores.Child.RegionSelectionChild(
                    storesRegionSelectionBuilder.build(
                        context = componentContext,
                        deps = RegionSelectionPayload(
                            cities = configuration.cities,
                            districts = configuration.districts,
                            limit = configuration.limit,
                            enabled = configuration.enabled
                        )
                    )
                )
            }
        }

    /**
     * Returns the value built at construction; the getter never rebuilds the router.
     */
    override val router: f_2 get() = stateKey

    private companion object
}
