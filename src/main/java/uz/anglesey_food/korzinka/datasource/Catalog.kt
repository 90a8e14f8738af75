/*
 * Holds catalog lists that may arrive empty, and reports whether any list carries entries.
 */
package uz.anglesey_food.korzinka.datasource

import java.util.Date

class Catalog(
    val time: String,
    val cat_id: String?,
    val feed_type: List<FeedType>?,
    val projects: List<Project>?,
    val markets: List<Market>?,
    val city: List<City>?,
    val district: List<District>?,
) {

    /**
     * False only when all five lists are null or empty, so one non-empty list makes it true.
     */
    val isHasChange: Boolean
        get() = !feed_type.isNullOrEmpty() ||
                    !projects.isNullOrEmpty() ||
                    !markets.isNullOrEmpty() ||
                    !city.isNullOrEmpty() ||
                    !district.isNullOrEmpty()

    companion object {
        // Empty fallback whose time and cat_id both come from the clock, set once when the
        // companion is first loaded; isHasChange is false for it.
        val DEFAULT = Catalog(
            Date().time.toString(),
            System.currentTimeMillis().toString(),
            listOf(),
            listOf() ,
            listOf(),
            listOf(),
            listOf()
        )
    }
}
