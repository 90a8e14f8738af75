package app.auth2;

import store.Store;

/**
 * Store contract for the authentication component.
 */
public interface ComponentContract extends Store {
}
