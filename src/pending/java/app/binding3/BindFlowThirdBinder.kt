package app.binding3

import app.router.BrariRaRib
import component.lifecycle.LifecycleComponent
import d1.BindCompatScope

/**
 * Binds the BrariRaRib's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowThirdBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a BrariRaRib.
        val upstream = (component as BrariRaRib).onDestroyComponent().invoke()
        bindCompatScope.bind(
            supplier = BindFlowThirdWrapper(upstream),
            subscriber = TordaRoComponent.getStore(router)
        )
    }
}
