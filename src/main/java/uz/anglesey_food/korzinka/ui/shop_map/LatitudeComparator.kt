/*
 * Orders items by ascending latitude, from south to north. Each item must be a LatLng or the cast
 * throws, and both points are logged on every comparison.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import com.google.android.gms.maps.model.LatLng
import uz.anglesey_food.korzinka.util.MyDebugUtils

class LatitudeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as LatLng
        MyDebugUtils.myPrintLn("ShopMapFragment", "onMapReady", "it", o1.toString())

        o2 as LatLng
        MyDebugUtils.myPrintLn("ShopMapFragment", "onMapReady", "it", o2.toString())

        return compareValues(o1.latitude, o2.latitude)
    }
}
