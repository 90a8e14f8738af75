/*
 * Builds the biometrics activation store with the MVIKotlin StoreFactory, starting from a default
 * BiometricsActivationHost and using the injected actor as executor, then exposes it by
 * delegation.
 */
package app.injection.feature

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Store of the biometrics activation flow, driven by [BiometricsActivationActor].
 */
class BiometricsActivationStore(
    executor: BiometricsActivationActor,
    storeFactory: StoreFactory
) : Component, Store<Modules, BiometricsActivationHost, Holder> by storeFactory.create(
    name = "biometrics_activation_store",
    initialState = BiometricsActivationHost(),
    executorFactory = { executor }
) {
    private companion object
}
