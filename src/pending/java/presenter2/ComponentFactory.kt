/*
 * Builds the permissions presenter for a host by creating the permissions component with the given
 * dependencies and returning its store.
 */
package presenter2

import app.rib2.ContextRibBuilder
import permissions.di2.PermissionsComponent
import permissions.di2.PermissionsDependencies
import rib.RibHost

class ComponentFactory(
    private val deps: PermissionsDependencies
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): PresenterContract {
        return PermissionsComponent.create(buildContext, deps).getPermissionsStore()
    }
}
