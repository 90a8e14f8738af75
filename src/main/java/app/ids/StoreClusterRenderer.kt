/*
 * Draws store markers through the clustering library's DefaultClusterRenderer. A single item gets
 * a bitmap from one IconGenerator whose content view is an ImageView showing the item's icon
 * resource. A cluster gets a bitmap from a second generator whose content is an inflated layout,
 * with the cluster size passed as text. Both generators get transparent backgrounds in init, and
 * the shared view and generators are reused for every icon, so each icon is built from that shared
 * state one after another.
 */
package app.ids

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.layouts.LayoutResIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class StoreClusterRenderer(
    context: android.content.Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StoreClusterMarker>
) : DefaultClusterRenderer<StoreClusterMarker>(context, map, clusterManager) {
    /**
     * Reused for every single item, and WRAP_CONTENT lets the icon take the drawable's own size.
     */
    private val singleMarkerView = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * There are two generators because each holds its own content view: this one holds
     * singleMarkerView and the other holds the inflated cluster layout.
     */
    private val singleIconGenerator = IconGenerator(context)
    private val clusterIconGenerator = IconGenerator(context)

    /**
     * The inflated layout goes to clusterIconGenerator.setContentView first. The view with
     * ButtonResIds.buttonResId is then looked up inside that layout.
     */
    private val clusterCountView = LayoutInflater.from(context)
        .inflate(LayoutResIds.clusterMarkerLayout, null).apply(clusterIconGenerator::setContentView)
        .findViewById<ImageView>(ButtonResIds.buttonResId)

    /**
     * One generator and one view are shared by every item, so the image is set before makeIcon() runs on
     * the same generator.
     */
    private fun makeItemIcon(item: StoreClusterMarker) =
        BitmapDescriptorFactory.fromBitmap(singleIconGenerator.apply {
            singleMarkerView.setImageResource(item.icon)
        }.makeIcon())

    override fun onBeforeClusterItemRendered(item: StoreClusterMarker, markerOptions: MarkerOptions) {
        markerOptions.icon(makeItemIcon(item))
    }

    /**
     * Each cluster's bitmap is made with its size as text, so a cluster of 12 stores gets an icon
     * made with "12".
     */
    override fun getDescriptorForCluster(cluster: Cluster<StoreClusterMarker>): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString()))

    /**
     * Built like onBeforeClusterItemRendered, so new and updated markers get the same icon.
     */
    override fun onClusterItemUpdated(item: StoreClusterMarker, marker: Marker) {
        marker.setIcon(makeItemIcon(item))
    }

    /**
     * This runs after the property initializers above, so both generators and singleMarkerView
     * already exist here, and it links the view that makeItemIcon changes to the generator that
     * draws it.
     */
    init {
        singleIconGenerator.setBackground(ColorDrawable(Color.TRANSPARENT))
        clusterIconGenerator.setBackground(ColorDrawable(Color.TRANSPARENT))
        singleIconGenerator.setContentView(singleMarkerView)
    }
}
