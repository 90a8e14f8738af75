/*
 * Converts a special price-tag response into a StateSource whose block builds a
 * PriceColorsViewRenderer from its colours, with isPriceBorderEnabled becoming isEnabled.
 */
package app.mapping.feed

import app.catalog.special.CatalogSpecialPriceTagDataResponse
import app.renderer.PriceColorsViewRenderer
import state.StateSource

fun CatalogSpecialPriceTagDataResponse.toContentStream(): StateSource =
    StateSource {
        PriceColorsViewRenderer(
            priceColor = priceColor,
            weightColor = weightColor,
            backgroundColor = backgroundColor,
            isEnabled = isPriceBorderEnabled,
        )
    }
