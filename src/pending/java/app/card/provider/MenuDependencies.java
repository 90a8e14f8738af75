package app.card.provider;

import store.Store;

/**
 * Adds no members, so it is exactly the Store contract under this name.
 */
public interface MenuDependencies extends Store {
}
