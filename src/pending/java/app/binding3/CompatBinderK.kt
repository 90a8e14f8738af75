/*
 * Bridges a lifecycle component's state flow to the router's store: invoke casts its argument to
 * the MVIKotlin bindings builder and delegates to bindCompat.
 */
package app.binding3

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope
import app.promotion.ui2.PromotionRouterScope
import component.lifecycle.LifecycleComponent

internal class CompatBinderK(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : (Any?) -> Unit {

    // Binds the component's converted state flow to the router's store.
    fun bindCompat(binding: BindCompatScope) {
        // Throws ClassCastException when component is not a PromotionRouterScope.
        val source = (component as PromotionRouterScope).stateFlowFactory().invoke()
        val storeProvider = router.store
        with(binding) { CompatFlowK(source) bindTo storeProvider }
    }
    override fun invoke(p1: Any?) {
        bindCompat(p1 as BindCompatScope)
    }
}
