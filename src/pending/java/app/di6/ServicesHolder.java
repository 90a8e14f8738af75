/*
 * Holds a single StoreExecutor, built once at class initialization from five
 * EmptyMaps.emptyProvider() values and false, and every getInstance call returns it.
 */
package app.di6;

import collections.EmptyMaps;

public abstract class ServicesHolder {
    private static final StoreExecutor instance = new StoresIntent(
            EmptyMaps.emptyProvider(), EmptyMaps.emptyProvider(), EmptyMaps.emptyProvider(), EmptyMaps.emptyProvider(), EmptyMaps.emptyProvider(), false
    );

    public static final StoreExecutor getInstance() {
        return instance;
    }
}
