/*
 * Creates the permissions screen for a host by building a component from the host and dependencies
 * and returning its builder as the ScreenView.
 */
package app.permissions

import app.rib2.ContextRibBuilder
import permissions.PermissionsComponent
import permissions.PermissionsDependencies
import rib.RibHost

class ScreenBuilder(
    private val deps: PermissionsDependencies,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): ScreenView {
        return PermissionsComponent.create(buildContext, deps).getBuilder()
    }
}
