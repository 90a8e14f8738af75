package app.ids

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.layouts.LayoutResIds

class StoreClusterRenderer(
    context: android.content.Context,
    map: G3.c_2,
    clusterManager: q6.c_2
) : s6.f_2<StoreClusterMarker>(context, map, clusterManager) {
    /**
     * Wrap-content sizing is set here, before the view is handed to singleIconGenerator in init.
     */
    private val singleMarkerView = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val singleIconGenerator = x6.b_2(context)
    private val clusterIconGenerator = x6.b_2(context)

    /**
     * The inflated layout goes to clusterIconGenerator.g first. The view with
     * ButtonResIds.buttonResId is then looked up inside that layout.
     */
    private val clusterCountView = LayoutInflater.from(context)
        .inflate(LayoutResIds.clusterMarkerLayout, null).apply(clusterIconGenerator::g)
        .findViewById<ImageView>(ButtonResIds.buttonResId)

    /**
     * One generator and one view are shared by every item, so the image is set before c() runs on
     * the same generator.
     */
    private fun makeItemIcon(item: StoreClusterMarker) =
        I3.c_2.a(singleIconGenerator.apply {
            singleMarkerView.setImageResource(item.icon)
        }.c())

    override fun T(item: StoreClusterMarker, markerOptions: I3.e_2) {
        markerOptions.r0(makeItemIcon(item))
    }

    override fun L(cluster: q6.a_2<StoreClusterMarker>): I3.b_2 =
        I3.c_2.a(clusterIconGenerator.d(cluster.a().toString()))

    /**
     * Built like T, so new and updated markers get the same icon.
     */
    override fun W(item: StoreClusterMarker, marker: I3.d_2) {
        marker.f(makeItemIcon(item))
    }

    /**
     * This runs after every property initializer above, so singleMarkerView already exists here.
     */
    init {
        singleIconGenerator.e(ColorDrawable(Color.TRANSPARENT))
        clusterIconGenerator.e(ColorDrawable(Color.TRANSPARENT))
        singleIconGenerator.g(singleMarkerView)
    }
}
