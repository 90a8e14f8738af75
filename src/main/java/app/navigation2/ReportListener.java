/*
 * MVIKotlin Store taking WelvaRoInputIntent intents, holding WelvaRoInputState and publishing
 * Overlay labels.
 */
package app.navigation2;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ReportListener extends Store<WelvaRoInputIntent, WelvaRoInputState, Overlay> {
}
