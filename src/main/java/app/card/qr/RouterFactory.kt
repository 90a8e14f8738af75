/*
 * Builds the QR card screen by creating a RootComponent from the host and deps, then returning
 * attachPlugins' result as RouterScreen.
 */
package app.card.qr

import app.root.api.RootComponent
import app.root.api.QrMainDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class RouterFactory(private val deps: QrMainDeps) : ContextRibBuilder() {
  override fun createRib(buildContext: RibHost): RouterScreen {
    val component = RootComponent.create(buildContext, deps)
    return attachPlugins(component.store, component.keys) as RouterScreen
  }
}
