/*
 * Handles a tap on a single market marker. A repeat tap on the market that is already selected is
 * ignored. Otherwise the previous selection's icon goes back to its unselected form, the
 * fragment's lastCluster becomes the tapped item, and the info panel is filled from its market.
 * The tapped marker then gets the selected icon, the sheet is expanded, and the camera zooms in.
 * Selection state lives on the fragment and is shared with BottomSheetStateCallback.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.Catalog
import uz.anglesey_food.korzinka.util.DateUtil

internal class ClusterClickListener<T : ClusterItem>(
    private val fragment: ShopMapFragment,
    private val catalog: Catalog,
    private val myClusterRender: MyClusterRender,
    private val googleMap: GoogleMap
) : ClusterManager.OnClusterItemClickListener<MyClusterItem> {

    override fun onClusterItemClick(clusterItem: MyClusterItem): Boolean {
        // Returning true marks the tap as handled, so the map's default marker behaviour does not
        // run.
        if (fragment.lastCluster?.market?.id == clusterItem.market.id) return true

        (fragment.clusterManager!!.renderer as MyClusterRender)
            .setClusterItemId(clusterItem.market.id)

        // One parsed time drives the open/closed status and both icon choices, so they agree with
        // each other.
        val currentDate = DateUtil.parse(catalog.time)

        if (fragment.lastCluster != null)
            myClusterRender.getMarker(fragment.lastCluster)?.let {
                it.setIcon(fragment.lastCluster!!.market.getUnSelectIcon(currentDate.time))
            }

        if (fragment.lastMarker != null) {
            // The icon for lastMarker is taken from the previous lastCluster's market, before
            // lastCluster is replaced below.
            fragment.lastMarker!!.setIcon(fragment.lastCluster!!.market.getUnSelectIcon(currentDate.time))
            fragment.lastMarker = null
        }

        // Must be set before the selected icon is applied further down, because that step reads
        // it.
        fragment.lastCluster = clusterItem

        val market = clusterItem.market

        fragment.view!!.findViewById<TextView>(R.id.tv_title).text = market.getMarkerName()

        fragment.view!!.findViewById<TextView>(R.id.tv_work_hour).text =
            market.getWorkHours()
        fragment.view!!.findViewById<TextView>(R.id.tv_address).text = market.getAddress()
        // Decides the status text, its colour, and whether the closing or the opening time is
        // shown.
        val isShopOpen = market.isShopOpen(currentDate.time)
        fragment.view!!.findViewById<TextView>(R.id.tv_shop_status).text =
            if (isShopOpen) fragment.getString(R.string.shop_open)
            else fragment.getString(R.string.shop_close)
        fragment.view!!.findViewById<TextView>(R.id.tv_shop_status).setTextColor(
            if (isShopOpen) fragment.resources.getColor(R.color.green)
            else fragment.resources.getColor(R.color.red)
        )
        fragment.view!!.findViewById<TextView>(R.id.tv_shop_status_text).text =
            if (isShopOpen) fragment.getString(R.string.closes_in, market.close_time)
            else fragment.getString(R.string.will_open_in, market.open_time)

        fragment.view!!.findViewById<TextView>(R.id.tv_market_phone).text =
            market.getPhoneNumber()

        // Assumes the renderer holds a marker for the tapped item; throws if it does not.
        val marker = myClusterRender.getMarker(clusterItem)!!

        marker.setIcon(fragment.lastCluster!!.market.getSelectIcon(currentDate.time))

        fragment.view!!.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE

        fragment.toggleBottomSheet(market)

        // Triggers the expanded branch of BottomSheetStateCallback, which resizes the map padding.
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Runs 100 ms later on the main thread and zooms to level 15 on the tapped marker.
        Handler(Looper.getMainLooper()).postDelayed({
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 15F))
        }, 100L)

        fragment.view!!.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE

        return true
    }
}
