package regionbuilder

import regionselection.RegionSelectionComponent
import rib.RibHost

/** The stores' region selection graph, over the host (its model is the region payload) and [RegionSelectionDeps]. */
interface RegionSelectionBuilder {

    fun build(): RegionSelectionComponent

    fun interface Factory {
        fun create(buildContext: RibHost, deps: RegionSelectionDeps): RegionSelectionBuilder
    }

    companion object {
        fun create(buildContext: RibHost, deps: RegionSelectionDeps): RegionSelectionBuilder =
            DaggerRegionSelectionBuilder.factory().create(buildContext, deps)
    }
}
