/*
 * Same bridge for a RibComponent: invoke casts its argument to the bindings builder, and
 * bindCompat wraps the component's flow in CompatFlowL before binding it to router.store.
 */
package app.binding3

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope
import app.ralnerel.RibComponent
import component.lifecycle.LifecycleComponent

internal class CompatBinderL(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : (Any?) -> Unit {

    fun bindCompat(binding: BindCompatScope) {
        val flow = (component as RibComponent).stateFlowFactory().invoke()
        val store = router.store
        with(binding) { CompatFlowL(flow) bindTo store }
    }
    override fun invoke(p1: Any?) {
        bindCompat(p1 as BindCompatScope)
    }
}
