/*
 * Returns one of the two badge lists unchanged, chosen by rating; 3 and below, negatives included,
 * get the negative list.
 */
package options.mapping

import app.badges.Badge

fun selectMappedOptions(
    rating: Int,
    negativeOptions: List<Badge>,
    positiveOptions: List<Badge>
): List<Badge> {
    // Ratings above 3 use the positive options.
    val selectedOptions = if (rating > 3) {
        positiveOptions
    } else {
        negativeOptions
    }

    return selectedOptions
}
