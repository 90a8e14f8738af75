package app.personaldata;

import store.Store;

/**
 * Marker type with no members of its own beyond Store.
 */
public interface DashboardListener extends Store {
}
