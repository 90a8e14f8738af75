package app.catalog.state;

import store.Store;

/**
 * Adds no members beyond Store.
 */
public interface ServiceApi extends Store {
}
