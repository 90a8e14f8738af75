package app.thanks;

import stores.Store;

/**
 * Adds no members to Store; only the type itself differs.
 */
public interface FactoryComponent extends Store {
}
