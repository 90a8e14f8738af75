/*
 * Names an MVIKotlin Store over intents, states and labels, adding no members.
 */
package app.navigation.di;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ScreenRouter<Intent, State, Label> extends Store<Intent, State, Label> {
}
