/*
 * Names an MVIKotlin Store typed by StoresAction, StoresListState and StoresResult.
 */
package app.factory3;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ComponentBinding extends Store<StoresAction, StoresListState, StoresResult> {
}
