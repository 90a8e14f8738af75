/*
 * Wraps an ad response in a StateSource whose lambda picks the UI model by the ad's layout type.
 * Banners get only the resource manager, while big and small layouts also receive the optional
 * price colors.
 */
package feature.ads.mapping

import Ad.CatalogProductDataResponse
import adtypes.AdLayoutType
import app.renderer.PriceColorsViewRenderer
import core.resources.ResourceManager
import state.StateSource

fun CatalogProductDataResponse.createAdItemProvider(
    resourceManager: ResourceManager,
    priceColors: app.renderer.PriceColorsViewRenderer?
): StateSource {
    val ad = this
    return StateSource {
        when (ad.type) {
            AdLayoutType.BANNER -> {
                ad.toBannerAdUi(resourceManager)
            }

            AdLayoutType.BIG -> {
                ad.toBigAdUi(resourceManager, priceColors)
            }

            AdLayoutType.SMALL -> {
                ad.toSmallAdUi(
                    resourceManager,
                    priceColors
                )
            }
        }
    }
}
