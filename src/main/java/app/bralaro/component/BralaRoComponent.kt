package app.bralaro.component

import app.component3.ComponentDependencies
import app.base.PluginComponent
import rib.RibHost
import app.model3.TextSource
import app.stack4.StoresComponent

/**
 * Also implements BralaRoDependencies, the same type its Builder takes as input.
 */
interface BralaRoComponent : BralaRoDependencies, app.component.ComponentDependencies, ComponentDependencies {

    val store: StoresComponent

    val elements: Set<PluginComponent>

    interface Builder {
        // create passes one RibHost for both of the first two parameters, so RibHost
        // must be usable as a TextSource.
        fun build(
            buildContext: RibHost,
            textSource: TextSource,
            dependencies: BralaRoDependencies,
        ): BralaRoComponent
    }

    companion object {
        // The build context is also supplied as the text source.
        fun create(buildContext: RibHost, storesMainDeps: BralaRoDependencies): BralaRoComponent =
            DaggerBralaRoComponent.factory().build(buildContext, buildContext, storesMainDeps)
    }
}
