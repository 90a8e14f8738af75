/*
 * Builds the input screen by creating its components from the host and dependencies, then
 * attaching plugins and casting the result back to WelvaRoInput.
 */
package app.welvaro

import app.welvaro.di.WelvaRoInputComponents
import app.welvaro.di.WelvaRoInputDeps
import app.rib2.RibBuilder
import rib.RibHost

class WelvaRoInputBuilder(private val deps:WelvaRoInputDeps) : RibBuilder(){

    override fun createRib(buildContext: RibHost):WelvaRoInput {
        val components = WelvaRoInputComponents.create(
            buildContext = buildContext,
            deps = deps
        )
        return attachPlugins(components.rib, components.plugins) as WelvaRoInput
    }
}
