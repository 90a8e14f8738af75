/*
 * Supplies a DebugPanelInitializer built from the app context and the ConfigSource whose
 * environment sets RestModule's base URL.
 */
package app.di5

import android.content.Context
import app.config3.ConfigSource
import app.debugpanel.DebugPanelInitializer
import dagger.Provides

object DebugPanelModule {

    @Provides
    fun createDebugPanel(
        context: Context,
        debugPanelSupport: ConfigSource,
    ): DebugPanelInitializer =
        DebugPanelInitializer(
            context,
            debugPanelSupport
        )
}
