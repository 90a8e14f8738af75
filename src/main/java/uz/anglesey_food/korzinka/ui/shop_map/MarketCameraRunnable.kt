/*
 * When run, animates the fragment's map to the market's coordinates at zoom 15. It does nothing if
 * the map is not ready yet; otherwise lat and lon must be non-null.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import uz.anglesey_food.korzinka.datasource.Market

internal class MarketCameraRunnable(
    private val fragment: ShopMapFragment,
    private val market: Market
) : Runnable {
    override fun run() {
        if (fragment.map != null)
            fragment.map!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        market.lat!!.toDouble(),
                        market.lon!!.toDouble()
                    ), 15f
                )
            )
    }
}
