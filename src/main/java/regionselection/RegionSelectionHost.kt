/*
 * Builds the region selection component by passing the build context and the held dependencies to
 * RegionSelectionBuilder.
 */
package regionselection

import regionbuilder.RegionSelectionBuilder
import regionbuilder.RegionSelectionDeps
import app.rib2.RibBuilder
import rib.RibHost

class RegionSelectionHost(
    private val deps: RegionSelectionDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): RegionSelectionComponent {
        return RegionSelectionBuilder.create(buildContext, deps).build()
    }
}
