/*
 * Declares a component that exposes a MenuListener on top of MenuMoreDependencies, with a factory
 * that builds it from a host and dependencies.
 */
package app.menu.more

import deal.MenuListener
import deal.MenuMoreInput
import rib.RibHost

interface MenuMoreBuilder : MenuMoreDependencies {
    val component: MenuListener

    interface Builder {
        fun build(buildContext: RibHost, deps: MenuMoreDependencies, input: MenuMoreInput): MenuMoreBuilder
    }

    companion object Factory {
        fun build(buildContext: RibHost, menuMoreDeps: MenuMoreDependencies): MenuMoreBuilder {
            // The host's model must be a MenuMoreInput, or the cast throws ClassCastException.
            return MenuMoreComponent.builder()
                .build(buildContext, menuMoreDeps, buildContext.model as MenuMoreInput)
        }
    }
}
