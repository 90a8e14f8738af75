/*
 * Dagger component for the DraveRio feature that exposes its rib and a set of plugin components,
 * and supplies several feature dependency interfaces. Callers build it through the companion
 * create, which binds the rib host and app dependencies as instances through AppComponentFactory.
 */
package app.component6

import app.norvitec.recovery.RecoveryOtpDeps
import app.base.PluginComponent
import app.draverio.DraveRioRib
import dagger.BindsInstance
import dagger.Component
import loyal.card.deps.CardLimitDeps
import draverio.DraveRioInputDeps
import evvanix.DraveRioDeps
import rib.RibHost

@Component
internal interface DraveRioComponent : AppDependencies, DraveRioInputDeps, RecoveryOtpDeps, DraveRioDeps, CardLimitDeps {
    val store: DraveRioRib
    val supportedTypes: Set<@JvmSuppressWildcards PluginComponent>

    @Component.Factory
    interface Builder {
        fun create(@BindsInstance buildContext: RibHost, @BindsInstance draveRioDeps: AppDependencies): DraveRioComponent
    }

    companion object {
        fun create(buildContext: RibHost, draveRioDeps: AppDependencies): DraveRioComponent {
            return AppComponentFactory.createFactory().create(buildContext, draveRioDeps)
        }
    }
}
