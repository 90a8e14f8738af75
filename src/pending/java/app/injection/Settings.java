package app.injection;

import store.Store;

/**
 * Adds nothing to Store; it only gives that contract its own type.
 */
public interface Settings extends Store {
}
