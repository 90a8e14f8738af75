package app.card.qr

import app.root.api.RootComponent
import app.root.api.RootDependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

internal class RouterFactory(private val deps: RootDependencies) : ContextRibBuilder() {
  override fun createRib(buildContext: RibHost): RouterScreen {
    val component = RootComponent.FACTORY.create(buildContext, deps)
    // Plugins are attached first; the cast throws ClassCastException if the result is not a
    // RouterScreen.
    return attachPlugins(component.rib(), component.plugins()) as RouterScreen
  }
}
