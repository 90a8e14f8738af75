package app.layouts

import uz.korzinka.go.R

/** Layout ids of the store map. */
object LayoutResIds {
    const val clusterMarkerLayout = R.layout.cluster_marker
}
