/*
 * Declares the dependency graph for the description screen. The graph is itself a
 * SelriRenDescriptionDependencies and also exposes the analytics dependencies. Callers build it
 * with the companion create, which passes the RibHost and an outer dependencies object to the
 * factory.
 */
package selriren.description

import rib.RibHost
import selriren.analytics.SelriRenDescriptionAnalyticsDeps
import selriren.description.SelriRenDescriptionDependencies

/**
 * Dagger generates DaggerSelriRenDescriptionComponent from this interface. The companion create
 * hides that generated class from callers.
 */
interface SelriRenDescriptionComponent: SelriRenDescriptionDependencies {

    val analyticsDeps: SelriRenDescriptionAnalyticsDeps

    /**
     * The factory takes the host and the outer dependencies in one call, so both are bound when
     * the graph is created.
     */
    fun interface Factory {
        fun create(
            buildContext: RibHost,
            selriRenDescriptionDeps: SelriRenDescriptionDependencies
        ): SelriRenDescriptionComponent
    }

    companion object {
        fun create(
            buildContext: RibHost,
            selriRenDescriptionDeps: SelriRenDescriptionDependencies
        ): SelriRenDescriptionComponent = DaggerSelriRenDescriptionComponent
            .factory()
            .create(buildContext, selriRenDescriptionDeps)
    }
}
