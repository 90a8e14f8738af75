/*
 * Wraps a Market so the clustering library can place it: position and title come from the market,
 * while snippet and z-index are left null.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import uz.anglesey_food.korzinka.datasource.Market

class MyClusterItem(val market: Market) : ClusterItem{
    var chosen = false

    override fun getSnippet(): String?  = null


    override fun getPosition(): LatLng = market.getLatLng()


    override fun getTitle(): String? = market.getMarkerName()

    override fun getZIndex(): Float? = null

}
