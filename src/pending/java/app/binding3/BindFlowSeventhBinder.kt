package app.binding3

import app.catalog.CatalogComponent
import component.lifecycle.LifecycleComponent
import d1.BindCompatScope

/**
 * Binds the CatalogComponent's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowSeventhBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a CatalogComponent.
        val upstream = (component as CatalogComponent).onDestroyComponent().invoke()
        bindCompatScope.bind(
            supplier = BindFlowSeventhWrapper(upstream),
            subscriber = TordaRoComponent.getStore(router)
        )
    }
}
