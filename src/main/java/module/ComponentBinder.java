/*
 * Marker interface that narrows the MVIKotlin Store type without adding members.
 */
package module;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ComponentBinder extends Store {
}
