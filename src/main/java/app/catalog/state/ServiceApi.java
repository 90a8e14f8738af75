/*
 * Store type that binds Callback as intents, CatalogStaticState as state and Reporter as labels.
 */
package app.catalog.state;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ServiceApi extends Store<Callback, CatalogStaticState, Reporter> {
}
