/*
 * Declares a component exposing a SettingsView root, plus a companion create that delegates to
 * CatalogMainBuilder's builder.
 */
package catalog.main

import rib.RibHost
import settings2.SettingsView

/**
 * Component of the catalog main section.
 */
interface CatalogMainComponent : CatalogMainDependencies {

    val rootComponent: SettingsView

    /**
     * Factory for instantiating the [CatalogMainComponent]
     */
    interface Factory {
        fun create(buildContext: RibHost, catalogMainDeps: CatalogMainDependencies): CatalogMainComponent
    }

    companion object {
        /**
         * Passes both arguments unchanged, so callers need no Factory instance of their own.
         */
        fun create(buildContext: RibHost, catalogMainDeps: CatalogMainDependencies): CatalogMainComponent {
            return CatalogMainBuilder.builder().create(buildContext, catalogMainDeps)
        }
    }
}
