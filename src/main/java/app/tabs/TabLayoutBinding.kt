package app.tabs

import app.promotion.ui.SectionPromotionController
import com.google.android.material.tabs.TabLayout

/**
 * Passes the position of every selected tab to [recyclerViewDelegate] and then to [block].
 */
public fun TabLayout.bindTabSelection(
  recyclerViewDelegate: SectionPromotionController,
  block: (Int) -> Unit
): Unit =
  addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
    // The scroll is requested before block runs, so block sees the request already made for that
    // position.
    override fun onTabSelected(tab: TabLayout.Tab) {
      recyclerViewDelegate.scrollToPosition(tab.position)
      block(tab.position)
    }

    // Only a new selection acts; tapping the already selected tab does nothing.
    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
  })
