/*
 * A no-argument function object whose invoke does nothing.
 */
package uz.anglesey_food.korzinka.ui.shop_map

internal object OpenRouteCallback : (() -> Unit) {
    override fun invoke() {}
}
