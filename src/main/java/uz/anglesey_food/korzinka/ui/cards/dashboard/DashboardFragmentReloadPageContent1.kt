/*
 * Swipe-to-refresh handler that requests fresh card history and, in the completion callback, stops
 * the spinner and redraws the content.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

private class DashboardFragmentReloadPageContent1(
    private val fragment: DashboardFragment,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.requestCardHistory {
            // The null check skips the spinner reset if the layout reference is null when the
            // callback runs.
            fragment.swipe_refresh?.isRefreshing = false
            fragment.reloadContent()
        }
    }
}
