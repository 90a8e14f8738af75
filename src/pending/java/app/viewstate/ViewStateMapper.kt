package app.viewstate

import app.feature3.FeatureScope
import app.webpage2.ComponentScope
import state.StateSource

/**
 * Wraps a FeatureScope as a StateSource that maps DefaultScope to ComponentScope.Default on each
 * read.
 */
fun FeatureScope.toResult() = object : StateSource<ComponentScope> {
    override val value: ComponentScope
        get() = when (this@toResult) {
            is FeatureScope.DefaultScope -> ComponentScope.Default
        }
}
