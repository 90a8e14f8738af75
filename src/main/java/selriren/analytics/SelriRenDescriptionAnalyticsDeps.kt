package selriren.analytics

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.feedback.nodes.SelriRenDescriptionComponent
import rib.RibHost

/**
 * The SelriRen description sheet that the description graph
 * ([selriren.description.SelriRenDescriptionComponent]) gives: it only shows the description, and
 * its close button tells the home through the connector.
 */
class SelriRenDescriptionAnalyticsDeps(
    buildContext: RibHost,
    private val connector: CacheHolder,
) : BaseComponent(buildContext), SelriRenDescriptionComponent, Connectable {

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onClose() {
        connector.fallbackCache.emit(SelriRenDescriptionComponent.Output.Closed)
    }
}
