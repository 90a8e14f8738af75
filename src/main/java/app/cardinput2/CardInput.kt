/*
 * Lifecycle-bound, connectable card-input contract: a Router state, submit and back actions, and a
 * sealed intent set for card-number changes and submit.
 */
package app.cardinput2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

public interface CardInput : LifecycleComponent, Connectable {
    public val state: Router

    public fun onSubmit()

    public fun onBack()

    public sealed interface Intent2 : StateHolder {
        public class CardNumberChanged(public val cardNumber: String) : Intent2

        public object Submit : Intent2
    }
}
