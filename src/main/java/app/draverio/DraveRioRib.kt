/*
 * Declares the DraveRio component contract: a lifecycle-aware, connectable unit exposing a router
 * value and a state value, plus the router's states and the child configurations, each of which
 * wraps the child component it shows.
 */
package app.draverio

import app.cache.Connectable
import recovery2.CardLimitComponent
import app.aldatia.AldaTiaView
import lormevik.AldaTiaInteractor
import state.StateHolder
import app.verification.FormView
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

interface DraveRioRib : LifecycleComponent, Connectable {

    val router: Value<*>
    val state: Value<*>

    sealed interface RouterConfiguration : StateHolder {
        object Initial : RouterConfiguration
        object Done : RouterConfiguration
    }

    sealed class Configuration(
        private val defaultRib: LifecycleComponent? = null,
    ) {

        /**
         * Nullable in the base type, but each of the four subclasses narrows it to a non-null
         * child type of its own.
         */
        abstract val rib: LifecycleComponent?

        class InputConfiguration(override val rib: AldaTiaView) : Configuration()
        class OtpConfiguration(override val rib: FormView) : Configuration()
        class SelectionConfiguration(override val rib: AldaTiaInteractor) : Configuration()
        class LimitConfiguration(override val rib: CardLimitComponent) : Configuration()
    }
}
