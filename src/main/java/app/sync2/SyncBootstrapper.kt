/*
 * Builds a rib by creating a StoresErrorComponent through its Factory from the host and deps, then
 * returning that component's store as the Rib.
 */
package app.sync2

import app.rib2.ContextRibBuilder
import app.store.errors.StoresErrorComponent
import app.store.errors.StoreErrorsDependencies
import rib.RibHost

class SyncBootstrapper(
    private val deps: StoreErrorsDependencies
) : ContextRibBuilder() {


    override fun createRib(
        buildContext: RibHost,
    ): Rib =
        StoresErrorComponent.Factory.create(
            buildContext,
            deps
        ).let { wrapped ->
            wrapped.store
        }



}
