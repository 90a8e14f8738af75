package app.pelrinix

import app.feature6.Rib as BralaRoRib
import app.pelrinix.BralaRoDependencies as StoreExecutor
import rib.RibHost

public interface BralaRoBuilder : StoreExecutor {
    public val router: BralaRoRib

    public interface Factory {
        public fun create(buildContext: RibHost, deps: StoreExecutor): BralaRoBuilder
    }

    public companion object {
        /**
         * Shortcut for callers without a Factory; passes the host and dependencies unchanged to
         * the Dagger-generated factory.
         */
        public fun create(buildContext: RibHost, bralaRoDeleteDeps: StoreExecutor): BralaRoBuilder =
            DaggerBralaRoBuilder.factory().create(buildContext, bralaRoDeleteDeps)
    }
}
