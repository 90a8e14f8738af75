/*
 * Declares the contract for a review flow component that can be connected and follows a lifecycle.
 * It exposes a stack of children, and each child wraps a root of one of two kinds.
 */
package app.stack6

import component.lifecycle.LifecycleComponent
import app.cache.Connectable
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import state.StateHolder
import app.feature4.RankIntent
import app.di2.Navigator

interface Flow : Connectable, LifecycleComponent {
    sealed interface Configuration2 : StateHolder {
        object PrimaryOption : Configuration2
        object SecondaryOption : Configuration2
    }

    sealed class Child(
        private val parent: Connectable? = null
    ) {

        /**
         * Each subclass narrows this to the concrete root it wraps, so code that matches on the
         * child gets the specific type.
         */
        abstract val root: Connectable

        class ViewChild(
            private val rib: Navigator
        ) : Child() {
            override val root: Navigator
                get() = rib
        }

        class RibChild(
            private val rib: RankIntent
        ) : Child() {
            override val root: RankIntent
                get() = rib
        }
    }
    val node: Value<ChildStack<*, Child>>
}
