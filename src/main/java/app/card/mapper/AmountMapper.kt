package app.card.mapper

import app.data.model.ExpirationPoint
import card.loyalty.AmountsDto
import java.math.BigDecimal

// Only slots that have a date and a non-zero amount are listed
fun AmountsDto.toAmounts(): List<ExpirationPoint> = ArrayList<ExpirationPoint>().apply {
    // Zero is recognised only by the exact text "0.00", not by numeric value. The output keeps
    // slot order: first, second, third.
    if (firstDate != null && firstValue != "0.00") {
        add(ExpirationPoint(firstDate!!, BigDecimal(firstValue)))
    }
    if (secondDate != null && secondValue != "0.00") {
        add(ExpirationPoint(secondDate!!, BigDecimal(secondValue)))
    }
    if (thirdDate != null && thirdValue != "0.00") {
        add(ExpirationPoint(thirdDate!!, BigDecimal(thirdValue)))
    }
}
