package app.injection.feature;

import store.Store;

/**
 * Adds nothing to Store; it only gives that contract its own type.
 */
public interface Component extends Store {
}
