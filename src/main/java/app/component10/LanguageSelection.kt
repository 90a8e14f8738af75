/*
 * Declares a component that exposes a router view; its companion create gets a Factory from
 * ComponentFactoryHolder.createFactory() and passes the host and dependencies to it unchanged.
 */
package app.component10

import promotion.details.locale.LocalePromotionDetailsView
import rib.RibHost

interface LanguageSelection : AppComponent {

    val router: LocalePromotionDetailsView

    interface Factory {

        fun create(ribHost: RibHost, deps: AppComponent): LanguageSelection
    }

    companion object {

        fun create(buildContext: RibHost, languageSelectionDeps: AppComponent): LanguageSelection {
            return ComponentFactoryHolder.createFactory().create(buildContext, languageSelectionDeps)
        }
    }
}
