package app.payconfirm;

import store.Store;

/**
 * Adds no members of its own and only names a Store type.
 */
public interface Dependency extends Store {
}
