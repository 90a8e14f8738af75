/*
 * Builds up to three ExpirationPoints from the DTO's first, second and third key and value pairs,
 * keeping that order.
 */
package app.mapping

import app.data.model.ExpirationPoint
import card.loyalty.AmountsDto
import java.math.BigDecimal

fun AmountsDto.toAmounts(): List<ExpirationPoint> {
    val result = ArrayList<ExpirationPoint>()

    // A pair is added only when its key is non-null. For example, if only the first and third keys
    // are set, the list holds two points.
    if (firstKey() != null) {
        result.add(
            ExpirationPoint(
                amount = BigDecimal(firstValue()),
                date = firstKey()!!
            )
        )
    }

    if (secondKey() != null) {
        result.add(
            ExpirationPoint(
                amount = BigDecimal(secondValue()),
                date = secondKey()!!
            )
        )
    }

    if (thirdKey() != null) {
        result.add(
            ExpirationPoint(
                amount = BigDecimal(thirdValue()),
                date = thirdKey()!!
            )
        )
    }

    return result
}
