/*
 * Empty final type with no members, used as the state type of ComponentHandle.
 */
package app.voucher2;

public final class Marker {
}
