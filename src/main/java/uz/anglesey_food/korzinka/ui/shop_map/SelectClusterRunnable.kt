/*
 * Shows a chosen market on the shop map and runs on the main thread. It makes the info panel
 * visible and puts the unselected icon back on the previously highlighted marker. It records the
 * new choice in the fragment's lastCluster and lastMarker, then fills the panel with the market's
 * name, hours, address, phone and open or closed status. Open state and icons are judged against
 * the cached catalog time rather than the device clock. Finally it highlights or re-adds the
 * marker, expands the bottom sheet and posts a MarketCameraRunnable 30 ms later.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.util.DateUtil

class SelectClusterRunnable(
    private val shopMapFragment: ShopMapFragment,
    private val myClusterItem: MyClusterItem
) : Runnable {
    override fun run() {
        // Leaves everything untouched when the current layout has no info panel.
        if (shopMapFragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_map_info) == null) return

        val llShopMapInfo = shopMapFragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_map_info)
        llShopMapInfo.visibility = View.VISIBLE


        // The cached catalog time serves as "now" for every open-state and icon choice below, so
        // they all agree on one instant.
        val currentDate = DateUtil.parse(CachePref.catalog.time)

        //revert the selected marker's icon
        if (shopMapFragment.lastCluster != null) {
            val lastMarker = shopMapFragment.getMarkerByTitle(shopMapFragment.lastCluster)
            if (lastMarker != null) {
                lastMarker.setIcon(shopMapFragment.lastCluster!!.market.getUnSelectIcon(currentDate.time))
            }
        }
        // lastCluster still holds the previous selection here, because it is only replaced below;
        // the old marker therefore gets the unselected icon of its own market.
        if (shopMapFragment.lastMarker != null) {
            shopMapFragment.lastMarker!!.setIcon(shopMapFragment.lastCluster!!.market.getUnSelectIcon(currentDate.time))
            shopMapFragment.lastMarker = null
        }

        // The chosen market becomes the selection, as a tap on its marker makes it.
        if (shopMapFragment.lastCluster != myClusterItem) {
            shopMapFragment.lastCluster = myClusterItem
        }

        val market = myClusterItem.market
        val tvTitle = shopMapFragment.view!!.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = market.getMarkerName()
        val tvWorkHour = shopMapFragment.view!!.findViewById<TextView>(R.id.tv_work_hour)
        tvWorkHour.text = market.getWorkHours()
        val tvAddress = shopMapFragment.view!!.findViewById<TextView>(R.id.tv_address)
        tvAddress.text = market.getAddress()

        // This one flag picks the status text, its colour (green or red) and whether the closing
        // or opening time is shown.
        val shopOpen = market.isShopOpen(currentDate.time)

        val ivClose = shopMapFragment.view!!.findViewById<ImageView>(R.id.iv_close)
        ivClose.visibility = View.VISIBLE

        val tvShopStatus = shopMapFragment.view!!.findViewById<TextView>(R.id.tv_shop_status)
        tvShopStatus.text = if (shopOpen) shopMapFragment.getString(R.string.shop_open) else shopMapFragment.getString(R.string.shop_close)
        shopMapFragment.view!!.findViewById<TextView>(R.id.tv_shop_status).setTextColor(
            if (shopOpen) shopMapFragment.resources.getColor(R.color.green) else shopMapFragment.resources.getColor(
                R.color.red
            )
        )
        val tvShopStatusText = shopMapFragment.view!!.findViewById<TextView>(R.id.tv_shop_status_text)
        tvShopStatusText.text = if (shopOpen) shopMapFragment.getString(R.string.closes_in, market.close_time) else shopMapFragment.getString(
            R.string.will_open_in,
            market.open_time
        )

        val tvMarketPhone = shopMapFragment.view!!.findViewById<TextView>(R.id.tv_market_phone)
        tvMarketPhone.text = market.getPhoneNumber()

        // The lookup uses lastCluster, which now equals myClusterItem, and the renderer is given
        // the selected market's id.
        val foundMarker = shopMapFragment.getMarkerByTitle(shopMapFragment.lastCluster)
        (shopMapFragment.clusterManager!!.renderer as MyClusterRender).setClusterItemId(myClusterItem.market.id)
        if (foundMarker != null) {
            shopMapFragment.lastMarker = foundMarker
            foundMarker.setIcon(shopMapFragment.lastCluster!!.market.getSelectIcon(currentDate.time))
        } else {
            // When no marker is found, the item is added and the map is reclustered, so the
            // highlight comes from the renderer instead.
            shopMapFragment.clusterManager!!.addItem(myClusterItem)
            shopMapFragment.clusterManager!!.cluster()
        }

        shopMapFragment.toggleBottomSheet(market)

        if (shopMapFragment.bottomSheetBehavior != null) shopMapFragment.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        val dbHandler: Handler
        dbHandler = Handler(Looper.getMainLooper())
        // The camera move runs 30 ms later on the main looper, after the bottom sheet expansion
        // has been requested.
        dbHandler.postDelayed(MarketCameraRunnable(shopMapFragment, market), 30L)
    }

}
