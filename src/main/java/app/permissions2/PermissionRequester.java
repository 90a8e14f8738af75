/*
 * Declares permission calls keyed by a string over any number of PermissionType values.
 */
package app.permissions2;

import app.lookup.Resolver;

public interface PermissionRequester extends Resolver {
    CheckPermissionsResult createPermissionRequest(String key, PermissionType... types);

    void requestPermissions(String key, int requestCode, PermissionType... types);
}
