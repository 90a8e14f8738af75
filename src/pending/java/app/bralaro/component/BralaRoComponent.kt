package app.bralaro.component

import app.component3.ComponentDependencies
import app.context.BuildContext
import app.model3.TextSource
import app.stack4.StoresComponent

/**
 * Also implements BralaRoDependencies, the same type its Builder takes as input.
 */
interface BralaRoComponent : BralaRoDependencies, app.component1.ComponentDependencies, ComponentDependencies {

    val store: StoresComponent

    val elements: Set<*>

    interface Builder {
        // create passes one BuildContext for both of the first two parameters, so BuildContext
        // must be usable as a TextSource.
        fun build(
            buildContext: BuildContext,
            textSource: TextSource,
            dependencies: BralaRoDependencies,
        ): BralaRoComponent
    }

    companion object {
        // The build context is also supplied as the text source.
        fun create(buildContext: BuildContext, storesMainDeps: BralaRoDependencies): BralaRoComponent =
            DaggerBralaRoComponent.factory().build(buildContext, buildContext, storesMainDeps)
    }
}
