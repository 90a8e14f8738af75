/*
 * Three-value enum. STATUS_TOKEN holds its constants as Kotlin EnumEntries, built from values()
 * when the class loads.
 */
package status;

public enum ConnectionStatus {
    ACTIVE,
    INACTIVE,
    UNKNOWN;

    private static final kotlin.enums.EnumEntries<ConnectionStatus> STATUS_TOKEN = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
