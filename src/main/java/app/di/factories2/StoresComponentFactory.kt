/*
 * Creates a RootComponent with the given executor. It then passes stores and the PluginComponent
 * entries of storeKeys to attachPlugins, and casts the result to Stores.
 */
package app.di.factories2

import app.base.PluginComponent
import app.di.root.RootComponent
import app.di.root.StoreExecutor
import app.rib2.ContextRibBuilder
import rib.RibHost

class StoresComponentFactory(
    private val deps: StoreExecutor,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): Stores =
        RootComponent.create(buildContext = buildContext, storesDeps = deps).run {
            attachPlugins(stores, storeKeys.filterIsInstance<PluginComponent>()) as Stores
        }

}
