/*
 * Builds a StateSource whose state is recomputed on each read from the given Dependencies;
 * Instance yields Host.Empty.INSTANCE.
 */
package app.source

import state.StateSource
import app.web3.WebContentComponent.Host
import app.injection.factory.Dependencies

fun toMapper(dependencies: Dependencies): StateSource = object : StateSource {

    override val state: Any get() = state()

    fun state() = when (dependencies) {
        is Dependencies.Instance -> Host.Empty.INSTANCE
    }
}
