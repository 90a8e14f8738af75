/*
 * Declares a dependency-injection component that extends BralaRoDependencies and exposes a Rib
 * router. Its companion create builds it through the generated DaggerBralaRoBuilder factory.
 */
package app.pelrinix

import app.feature6.Rib
import rib.RibHost

public interface BralaRoBuilder : BralaRoDependencies {
    public val router: Rib

    public interface Factory {
        public fun create(buildContext: RibHost, deps: BralaRoDependencies): BralaRoBuilder
    }

    public companion object {
        public fun create(buildContext: RibHost, bralaRoDeleteDeps: BralaRoDependencies): BralaRoBuilder =
            DaggerBralaRoBuilder.factory().create(buildContext, bralaRoDeleteDeps)
    }
}
