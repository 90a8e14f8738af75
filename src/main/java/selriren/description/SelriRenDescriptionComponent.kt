package selriren.description

import rib.RibHost
import selriren.analytics.SelriRenDescriptionAnalyticsDeps
import selriren.description.SelriRenDescriptionDependencies as SelriRenDescriptionDeps

/**
 * Dagger generates DaggerSelriRenDescriptionComponent from this interface. The companion create
 * hides that generated class from callers.
 */
interface SelriRenDescriptionComponent: SelriRenDescriptionDeps {

    val analyticsDeps: SelriRenDescriptionAnalyticsDeps

    fun interface Factory {
        fun create(
            buildContext: RibHost,
            selriRenDescriptionDeps: SelriRenDescriptionDeps
        ): SelriRenDescriptionComponent
    }

    companion object {
        fun create(
            buildContext: RibHost,
            selriRenDescriptionDeps: SelriRenDescriptionDeps
        ): SelriRenDescriptionComponent = DaggerSelriRenDescriptionComponent
            .factory()
            .create(buildContext, selriRenDescriptionDeps)
    }
}
