/*
 * Keeps the shop map's padding and the bar icon in step with the bottom sheet's settled state.
 * Each of the three handled states (collapsed, half-expanded, expanded) sets the map's top padding
 * from 25 and a bottom padding that leaves room for the sheet. It then rewires the bar icon so a
 * tap moves the sheet around the cycle collapsed → half-expanded → expanded → collapsed. After
 * that, for any state, it closes an active search on collapse or half-expansion and sets the close
 * button's visibility from the shop info panel's tag. All views are looked up through the
 * fragment's view, and state changes go through its bottomSheetBehavior.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.util.convertDpToPx

class BottomSheetStateCallback(
    private val fragment: ShopMapFragment,
    private val googleMap: GoogleMap,
    private val myClusterRender: MyClusterRender
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(view: View, newState: Int) {

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

            // Skipped when the fragment has no context, since the padding values are converted
            // with it.
            if (fragment.context != null)
                googleMap.setPadding(
                    0, convertDpToPx(
                        fragment.requireContext(),
                        25F
                    ).toInt(), // Padding top
                    0, // Padding right
                    convertDpToPx(
                        fragment.context!!,
                        84F
                    ).toInt() // Padding bottom
                )

            // While collapsed, a tap on the bar icon raises the sheet to half-expanded.
            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)?.setOnClickListener {
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }

            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)
                ?.setImageResource(R.drawable.ic_bar_hidden)
            // setDuration(0) makes the turn to 180 degrees instant; the expanded state turns it
            // back to 0.
            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)
                ?.animate()?.rotation(180f)?.setDuration(0)?.start()

        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {

            // Without the shop info panel there is nothing to size the padding from, so this
            // branch and the close-button logic at the end are both skipped.
            if (fragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_info) == null)
                return

            val marker = myClusterRender.getMarker(fragment.lastCluster)
            if (marker == null) fragment.lastMarker

            if (fragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_info) != null)
                // Deferred with post so the panel's height is read after layout. For example, if
                // convertDpToPx(36F) gives 108 and the panel is 300 px high, the bottom padding is
                // 408.
                fragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_info).post {
                    if (fragment.context != null) {
                        googleMap.setPadding(
                            0,
                            convertDpToPx(
                                fragment.requireContext(),
                                25F
                            ).toInt(), // Padding top
                            0, // Padding right
                            convertDpToPx(
                                fragment.context!!,
                                36F
                            ).toInt() + fragment.view!!
                                .findViewById<LinearLayout>(R.id.ll_shop_info).height // Padding bottom
                        )
                    }
                }

            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)
                ?.setImageResource(R.drawable.ic_bar_hidden)
            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)
                ?.animate()?.rotation(0f)?.setDuration(0)?.start()

            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)?.setOnClickListener {
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

        } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            // Uses the same 206 bottom value as the first padding set in DoGetMapAsyncCallback.
            googleMap.setPadding(
                0, convertDpToPx(
                    fragment.requireContext(),
                    25F
                ).toInt(), // Padding top
                0, // Padding right

                convertDpToPx(
                    fragment.requireContext(),
                    206F
                ).toInt() // Padding bottom
            )

            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)?.setOnClickListener {
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Only the icon changes here; the rotation stays as the previous state left it.
            fragment.view!!.findViewById<ImageView>(R.id.iv_bar_icon)
                ?.setImageResource(R.drawable.ic_bar_default)

            // The tag check at the end runs after every branch and may show the button again.
            fragment.view!!.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }

        // Checked on every state change, after the state-specific branch has run.
        if (ShopMapFragment.isSearchActive &&
            (newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                    ||
                    newState == BottomSheetBehavior.STATE_COLLAPSED)
        ) { // close search panel
            fragment.searchIsActive(spot = false)
        }

        if (fragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_info) == null) return

        // A tag of true hides the close button; any other tag, including null, shows it.
        if (fragment.view!!.findViewById<LinearLayout>(R.id.ll_shop_info).tag == true)
            fragment.view!!.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        else
            fragment.view!!.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE

    }

    /**
     * Nothing happens while dragging; padding only changes once a state settles.
     */
    override fun onSlide(view: View, slideOffset: Float) {}
}
