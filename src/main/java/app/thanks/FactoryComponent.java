/*
 * Declares a Store typed by Marker, Placeholder and Handler2.
 */
package app.thanks;

import com.arkivanov.mvikotlin.core.store.Store;

public interface FactoryComponent extends Store<Marker, Placeholder, Handler2> {
}
