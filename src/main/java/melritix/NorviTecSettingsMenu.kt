/*
 * Declares the settings menu component, which exposes a SettingsView and a set of menu items. It
 * also extends the deps types of its child screens, so one instance can be passed wherever those
 * deps are expected. The companion create builds it through the generated factory, with the host's
 * model as the CardNumber parent.
 */
package melritix

import app.stack7.CardNumber
import app.stack7.SettingsView
import cardstatus2.SolneVikDeps
import app.selriren.delete.DeleteNorviTecDeps
import rib.RibHost

interface NorviTecSettingsMenu :
    SolneVikDeps,
    DeleteNorviTecDeps,
    NorviTecSettingsMenuDeps {

    fun getDependencies(): SettingsView

    /**
     * Elements are typed Any, so callers must check or cast each item.
     */
    fun getMenuItems(): Set<Any>

    interface Factory {

        fun create(
            buildContext: RibHost,
            deps: NorviTecSettingsMenuDeps,
            parent: CardNumber
        ): NorviTecSettingsMenu

    }

    companion object {

        /**
         * Fails with ClassCastException when buildContext.model is not a CardNumber.
         */
        fun create(
            buildContext: RibHost,
            norviTecSettingsMenuDeps: NorviTecSettingsMenuDeps
        ): NorviTecSettingsMenu =
            NorviTecSettingsMenuComponent
                .factory()
                .create(
                    buildContext,
                    norviTecSettingsMenuDeps,
                    buildContext.model as CardNumber
                )

    }

}
