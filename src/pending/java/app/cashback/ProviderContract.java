package app.cashback;

/**
 * Adds no members of its own beyond those of a1.e_2.
 */
public interface ProviderContract extends a1.e_2 {
}
