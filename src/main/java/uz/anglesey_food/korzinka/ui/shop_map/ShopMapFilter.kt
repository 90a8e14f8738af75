/*
 * One filter row; child marks a row that opens a sub-list.
 */
package uz.anglesey_food.korzinka.ui.shop_map

class ShopMapFilter(val id: String, val name: String, val child: Boolean, val tag: Any)
