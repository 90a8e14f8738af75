/*
 * MVIKotlin store type with AltaNoIntent intents, ApiModule state and AltaNoResult labels.
 */
package app.garvolia;

import com.arkivanov.mvikotlin.core.store.Store;

public interface FlowScope extends Store<AltaNoIntent, ApiModule, AltaNoResult> {
}
