package app.permissions2;

import J7.a_2;
import J7.b_2;

public enum PermissionType {
    CAMERA,
    COARSE_LOCATION,
    FINE_LOCATION,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE;

    private static final a_2 allPermissions;

    static {
        // Built once at class load from values(). Every constant, including any added later, is
        // therefore included in declaration order.
        allPermissions = b_2.a(values());
    }
}
