/*
 * Connects the auth store to the outside. On attach, it binds the store's labels for the
 * component's lifecycle, so mapped events reach the connector. Routing comes straight from the
 * router, and connectorState reads through to the connector, so both share one ConnectorState.
 */
package app.auth

import app.auth2.AuthState
import app.auth2.ComponentContract
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping7.mapEvent
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import app.auth2.AuthIntent
import app.auth2.InitialAuthState

class AuthNode(
  buildContext: RibHost,
  router: AuthRouter,
  connector: CacheHolder,
  store: ComponentContract<AuthIntent, InitialAuthState, AuthState>
) : BaseComponent(buildContext), AuthComponent, Connectable {

  override val routing: Value<ChildStack<*, AuthComponent.Child>> = router.router

  private val storeState: Router = store.toStateKeeper()
  private val connector: CacheHolder = connector
  private val store: ComponentContract<AuthIntent, InitialAuthState, AuthState> = store

  override fun onAttach() {
    bindLifecycle()
  }

  // Forwards every store update that maps to an output event into the connector.
  private fun bindLifecycle(): Binder =
    bindCompat(lifecycle) {
      // These are the store's labels, which are one-off outputs, not its state stream, whatever
      // the variable name says.
      val states: Flow<AuthState> = store.labels
      // Updates whose mapping yields null are dropped, so only mapped events are emitted.
      val mappedEvents: Flow<AuthComponent.Module> = states.mapNotNull { stateUpdate ->
        stateUpdate.mapEvent().get()
      }

      mappedEvents bindTo connector.connectorState::emit
    }

  override val connectorState: ConnectorState
    get() = connector.connectorState

}
