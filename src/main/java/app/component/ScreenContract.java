/*
 * Names an MVIKotlin store taking Sentinel intents, publishing ActivityList state and StoresIntent
 * labels.
 */
package app.component;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ScreenContract extends Store<Sentinel, ActivityList, StoresIntent> {
}
