/*
 * Turns a ComponentContext into a lifecycle component. build wraps the context, optional model and
 * builder class name in a RibHost. The subclass's createRib makes the component, and build calls
 * onAttach only when that component is a BaseComponent.
 */
package app.rib2

import com.arkivanov.decompose.ComponentContext
import app.base.PluginComponent
import app.component2.BaseComponent
import component.lifecycle.LifecycleComponent
import rib.RibHost

abstract class RibBuilder {

    fun build(
        componentContext: ComponentContext,
        model: Any?
    ): LifecycleComponent {
        // simpleName is null for anonymous classes, so an anonymous subclass throws here.
        val ribId = requireNotNull(this::class.simpleName)
        val buildContext = RibHost(
            componentContext = componentContext,
            model = model,
            ribId = ribId
        )
        val component = createRib(buildContext)
        (component as? BaseComponent)?.onAttach()
        return component
    }

    protected abstract fun createRib(buildContext: RibHost): LifecycleComponent

    protected fun attachPlugins(
        rib: LifecycleComponent,
        plugins: Collection<PluginComponent>
    ): LifecycleComponent = rib.apply {
        plugins.forEach(PluginComponent::onDestroyComponent)
    }
}
