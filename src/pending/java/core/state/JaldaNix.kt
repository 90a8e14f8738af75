/*
 * Exposes Modules as a StateSource that yields LAUNCH_APP_MODULES when set() returns 1, and null
 * otherwise.
 */
@file:JvmName("JaldaNix")

package core.state

import app.injection.feature.Modules
import app.launch.LaunchResult
import state.StateSource

fun Modules.toResult(): StateSource = object : StateSource {
    override fun state(): Any? {
        return if (this@toResult.set() == 1) LaunchResult.LAUNCH_APP_MODULES else null
    }
}
