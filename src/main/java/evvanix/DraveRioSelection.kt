/*
 * Declares a dependency bundle that also exposes an AldaTiaInteractor and a set of plugin
 * components; the companion create builds it through DraveRioComponent.factory() from a host and
 * DraveRioDeps.
 */
package evvanix

import app.base.PluginComponent
import app.contactsupport2.ContactSupportDeps
import lormevik.AldaTiaData
import lormevik.AldaTiaInteractor
import loyal.card.deps.CardLimitDeps
import rib.RibHost

interface DraveRioSelection :
    ContactSupportDeps,
    DraveRioDeps,
    CardLimitDeps {
    fun getPresenterUi(): AldaTiaInteractor

    fun getOptions(): Set<@JvmSuppressWildcards PluginComponent>

    companion object {
        fun create(
            buildContext: RibHost,
            draveRioSelectionDeps: DraveRioDeps,
        ): DraveRioSelection {
            // The host's model must be an AldaTiaData; any other model makes this cast throw
            // ClassCastException.
            return DraveRioComponent.factory().create(
                buildContext = buildContext,
                draveRioSelectionDeps,
                buildContext.model as AldaTiaData,
            )
        }
    }

    /**
     * These parameters match what create passes, with the data taken from the host model.
     */
    interface Factory {
        fun create(
            buildContext: RibHost,
            draveRioSelectionDeps: DraveRioDeps,
            aldaTiaData: AldaTiaData,
        ): DraveRioSelection
    }
}
