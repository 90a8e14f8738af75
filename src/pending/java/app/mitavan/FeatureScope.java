package app.mitavan;

import a1.Store;

/**
 * Declares no members of its own, so its contract is exactly that of Store.
 */
public interface FeatureScope extends Store {
}
