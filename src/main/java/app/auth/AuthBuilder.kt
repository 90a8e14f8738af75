/*
 * Builds the auth node: it creates the scoped dependency graph for a host, then wraps its routing
 * and services into an AuthComponent through attachPlugins.
 */
package app.auth

import app.rib2.ContextRibBuilder
import auth.AppComponent
import auth.AuthComponent as AuthScopeComponent
import rib.RibHost

class AuthBuilder(deps: AppComponent) : ContextRibBuilder() {

  private val deps: AppComponent = deps

  override fun createRib(buildContext: RibHost): AuthComponent {
    val ribDependencies: AuthScopeComponent = AuthScopeComponent.build(buildContext, deps)
    val node: AuthComponent = (attachPlugins(ribDependencies.routing, ribDependencies.getServices()) as AuthComponent)

    return node
  }

}
