/*
 * Pairs a filter type code, PROJECT or CITY, with the selected item's text.
 */
package uz.anglesey_food.korzinka.ui.shop_map

class ArgShopFilter(val type: Int, val selectedItem: String) {
    companion object {
        const val PROJECT = 1
        const val CITY = 2
    }

    val isProject get() = type == PROJECT
    val isCity get() = type == CITY
}
