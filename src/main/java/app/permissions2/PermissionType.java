/*
 * Lists five permission kinds; the static block wraps values(), in declaration order, as Kotlin
 * EnumEntries.
 */
package app.permissions2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionType {
    CAMERA,
    COARSE_LOCATION,
    FINE_LOCATION,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE;

    private static final EnumEntries allPermissions;

    static {
        allPermissions = EnumEntriesKt.enumEntries(values());
    }
}
