/*
 * Exposes a binder as a state source whose state is Loading for a lazy binder and Loaded for a
 * provider binder.
 */
package app.mvi.adapters

import app.factory6.Binder
import app.factory6.Binder.LazyBinder
import app.factory6.Binder.ProviderBinder
import app.feature6.FeatureState
import state.StateSource

fun Binder<*>.toViewStateProvider(): StateSource {
  return object : StateSource {
    override val state: FeatureState
      get() = when (this@toViewStateProvider) {
        is LazyBinder -> FeatureState.Loading
        is ProviderBinder -> FeatureState.Loaded
      }
  }
}
