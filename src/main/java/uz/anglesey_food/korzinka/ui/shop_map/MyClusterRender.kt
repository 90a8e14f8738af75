/*
 * Draws market markers for the clustering library. The market whose id matches the stored id gets
 * the select icon, and every other market gets the unselect icon. Both icons take the catalog's
 * cached time, which is parsed again for each item rendered. Groups of more than five items are
 * drawn as a cluster in the primary color, and smaller groups are drawn as single markers.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.util.DateUtil

class MyClusterRender(private val context: Context, map: GoogleMap, clusterManager: ClusterManager<MyClusterItem>) :
    DefaultClusterRenderer<MyClusterItem>(context, map, clusterManager) {
    private var myClusterItemId: String = "-1"

    fun setClusterItemId(id: String){
        this.myClusterItemId = id
    }

    override fun onBeforeClusterItemRendered(item: MyClusterItem, markerOptions: MarkerOptions){
        val time = DateUtil.parse(CachePref.catalog.time)
        if(item.market.id == myClusterItemId)
            markerOptions.icon(item.market.getSelectIcon(time.time))
        else
            markerOptions.icon(item.market.getUnSelectIcon(time.time))
    }

    override fun getColor(clusterSize: Int): Int {
        return context.resources.getColor(R.color.colorPrimary)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MyClusterItem>): Boolean {
        // A group of six items is drawn as one cluster, while a group of five or fewer is drawn as
        // separate markers.
        return cluster.size > 5
    }

}
