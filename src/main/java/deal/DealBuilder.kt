/*
 * Builds the menu screen for a host by passing the stored dependencies to MenuMoreBuilder and
 * returning its component as the MenuListener.
 */
package deal

import app.menu.more.MenuMoreBuilder
import app.menu.more.MenuMoreDependencies
import app.rib2.RibBuilder
import rib.RibHost

class DealBuilder(
    private val deps: MenuMoreDependencies
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): MenuListener =
        MenuMoreBuilder.build(buildContext, deps).component
}
