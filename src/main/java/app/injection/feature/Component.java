/*
 * Store contract with Modules intents, BiometricsActivationHost state and Holder labels.
 */
package app.injection.feature;

import com.arkivanov.mvikotlin.core.store.Store;


public interface Component extends Store<Modules, BiometricsActivationHost, Holder> {
}
