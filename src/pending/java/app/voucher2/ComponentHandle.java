package app.voucher2;

import store.Store;

/**
 * Adds nothing to Store and only gives it a distinct type.
 */
public interface ComponentHandle extends Store {
}
