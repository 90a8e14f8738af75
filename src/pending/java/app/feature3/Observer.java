package app.feature3;

import store.Store;

/**
 * Marker type with no members of its own beyond Store.
 */
public interface Observer extends Store {
}
