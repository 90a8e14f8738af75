/*
 * Casts the lifecycle component to CatalogComponent, wraps the flow it supplies in
 * BindFlowSeventhWrapper, and binds that wrapper to router.store inside the given bindings
 * builder.
 */
package app.binding3

import app.catalog.CatalogComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

internal class BindFlowSeventhBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // Throws ClassCastException unless component is a CatalogComponent.
        val upstream = (component as CatalogComponent).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowSeventhWrapper(upstream) bindTo
                router.store
        }
    }
}
