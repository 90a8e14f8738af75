/*
 * Casts the lifecycle component to PromotionComponent, wraps the flow it supplies in
 * BindFlowEighthWrapper, and binds that wrapper to router.store inside the given bindings builder.
 */
package app.binding3

import app.promotion.di.PromotionComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

internal class BindFlowEighthBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // Throws ClassCastException unless component is a PromotionComponent.
        val upstream = (component as PromotionComponent).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowEighthWrapper(upstream) bindTo
                router.store
        }
    }
}
