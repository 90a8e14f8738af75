/*
 * Exposes a ScreenView builder from a component that also extends PermissionsDependencies, and
 * create obtains it through PermissionsComponentBuilder, passing the RibHost in two argument
 * positions.
 */
package permissions

import app.model3.TextSource
import app.permissions.ScreenView
import rib.RibHost

interface PermissionsComponent: PermissionsDependencies {
    fun getBuilder(): ScreenView

    companion object {
        fun create(
            buildContext: RibHost,
            permissionsDeps: PermissionsDependencies
        ): PermissionsComponent {
            // The build context also serves as the text source
            return PermissionsComponentBuilder.builder().create(
                buildContext,
                buildContext,
                permissionsDeps
            )
        }
    }

    /**
     * Argument order here must match the call in create: host, text source, then dependencies.
     */
    interface ComponentFactory {
        fun create(
            buildContext: RibHost,
            textSource: TextSource,
            permissionsDeps: PermissionsDependencies
        ): PermissionsComponent
    }
}
