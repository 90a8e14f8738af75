/*
 * Wraps the banner input producer in a Connector for the message banner graph.
 */
package app.messagebanner.di

import app.cache.Connector
import app.messagebanner.ui.BannerInputProducer

internal object MessageBannerConnectorFactory {
    fun createConnector(messageBannerInputProducer: BannerInputProducer): Connector =
        Connector(messageBannerInputProducer)
}
