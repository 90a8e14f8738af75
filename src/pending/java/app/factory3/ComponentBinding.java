package app.factory3;

import state.Store;

/**
 * Adds no members; it only names a Store subtype.
 */
public interface ComponentBinding extends Store {
}
