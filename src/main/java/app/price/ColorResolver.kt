/*
 * Parses colorString into a color int when present, else falls back to the price type's
 * getButtonLabelRes value; a malformed string makes parseColor throw.
 */
package app.price

import adtypes.PriceType
import android.graphics.Color
import core.resources.ResourceManager
import feature.ads.mapping.getButtonLabelRes

object ColorResolver {
	fun resolveColor(colorString: String?, priceType: PriceType, resourceManager: ResourceManager): Int {
		return colorString?.let { Color.parseColor(it) } ?: priceType.getButtonLabelRes(resourceManager)
	}
}
