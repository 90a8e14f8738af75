/*
 * Empty final class that ProviderContract uses as its Store's state type.
 */
package app.cashback;

public final class ProviderHelper {
}
