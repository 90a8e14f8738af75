package core.singleton;

import store.Store;

/**
 * Adds no members, so only the type name differs from Store.
 */
public interface Marker extends Store {
}
