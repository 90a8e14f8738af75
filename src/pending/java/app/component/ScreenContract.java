package app.component;

import store.Store;

/**
 * Adds no members to Store. It exists only as a type for this screen's store.
 */
public interface ScreenContract extends Store {
}
