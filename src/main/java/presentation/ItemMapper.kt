/*
 * Picks a renderer by the entity's banner size and wraps it in a StateSource.
 */
package presentation

import app.catalog4.CatalogProductEntity
import app.data.model.BannerSize
import core.resources.ResourceManager
import state.StateSource

fun CatalogProductEntity.toItem(resourceManager: ResourceManager): StateSource =
    object : StateSource {
        // The getter builds a new renderer on every read. The when has no else, so each BannerSize
        // value must have a branch.
        override val state get() = when (this@toItem.type) {
            BannerSize.BANNER -> this@toItem.toBannerItem(resourceManager)
            BannerSize.BIG    -> this@toItem.toBigItem(resourceManager)
            BannerSize.SMALL  -> this@toItem.toSmallItem(resourceManager)
        }
    }
