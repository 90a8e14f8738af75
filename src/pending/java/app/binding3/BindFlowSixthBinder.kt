package app.binding3

import app.cardcreate2.CardCreateComponent
import component.lifecycle.LifecycleComponent
import d1.BindCompatScope

/**
 * Binds the CardCreateComponent's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowSixthBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a CardCreateComponent.
        val upstream = (component as CardCreateComponent).onDestroyComponent().invoke()
        bindCompatScope.bind(
            supplier = BindFlowSixthWrapper(upstream),
            subscriber = TordaRoComponent.getStore(router)
        )
    }
}
