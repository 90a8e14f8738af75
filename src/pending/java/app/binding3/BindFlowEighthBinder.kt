package app.binding3

import app.promotion.di.PromotionComponent
import component.lifecycle.LifecycleComponent
import d1.BindCompatScope

/**
 * Binds the PromotionComponent's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowEighthBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a PromotionComponent.
        val upstream = (component as PromotionComponent).onDestroyComponent().invoke()
        bindCompatScope.bind(
            supplier = BindFlowEighthWrapper(upstream),
            subscriber = TordaRoComponent.getStore(router)
        )
    }
}
