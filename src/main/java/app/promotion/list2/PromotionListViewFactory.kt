/*
 * Builds the promotion list screen from PromotionMainBinding and connects it to a PromotionView.
 * Section tabs, voucher application and item taps go to the view through
 * SectionPromotionController and the tab layout. Toolbar navigation closes the screen, and
 * pull-to-refresh calls onContinue. State flows through one composite renderer with three
 * children. Each child remembers its last value and updates the sections, the loading shimmer or
 * the selected tab only when that value changes.
 */
package app.promotion.list2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.promotion.ui.SectionPromotionController
import app.promotion.view.PromotionView
import app.tabs.bindTabSelection
import composite.CompositeRenderer
import colors.OtpColors
import observe.bind
import dev.chrisbanes.insetter.applyInsetter
import dordator.PromotionMainBinding
import app.promotion6.PromotionListState
import renderer.ModelRenderer
import uz.korzinka.go.ui.view.refresh.SwipeRefreshLayout
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createView(rib: PromotionView): View {
    val binding = PromotionMainBinding.inflate(layoutInflater, parent, false)

    val sectionController = SectionPromotionController(
        binding.sectionList,
        layoutInflater,
        rib::onTabSelected,
        rib::applyVoucher,
        rib::onItemSelected
    )

    val renderer = bindRenderers(binding, sectionController)

    // Pads the root at the top and bottom by the status and navigation bar insets, so content is
    // not drawn under the system bars.
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.toolbar.setOnNavigationClickListener {
        rib.onClose()
    }
    // Gets the same rib::onItemSelected callback as the section controller, so tab picks and item
    // taps reach the view by one path.
    binding.tabLayout.bindTabSelection(sectionController, rib::onItemSelected)

    binding.refreshLayout.run {
        setColorSchemeColors(ContextCompat.getColor(context, OtpColors.accent))
        setOnRefreshListener { onRefresh(rib, binding.refreshLayout) }
    }

    // Each emitted state runs all three child renderers, in the order they were added.
    rib.state.bind<PromotionListState>(lifecycle) { renderer.render(it) }

    return binding.root
}

private fun onRefresh(rib: PromotionView, refreshLayout: SwipeRefreshLayout) {
    rib.onContinue()
    // The spinner is hidden right after the request, without waiting for the reload. Progress then
    // shows through the shimmer when requestState.isLoading is true.
    refreshLayout.isRefreshing = false
}

private fun bindRenderers(
    binding: PromotionMainBinding,
    sectionController: SectionPromotionController
): ModelRenderer<PromotionListState> {
    val renderer = object : CompositeRenderer<PromotionListState>(), ModelRenderer<PromotionListState> {
        override fun render(model: PromotionListState) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }
    // Each child only renders when its part of the state differs from the previous one
    renderer.renderers.add(object : ModelRenderer<PromotionListState> {
        private var previous: Any? = null

        override fun render(model: PromotionListState) {
            val sections = model.data
            val last = previous
            previous = sections
            // previous starts as null, so the first state always sets the sections. Later states
            // set them only when data is not equal to the last list.
            if (last == null || sections != last) {
                sectionController.setSections(sections)
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<PromotionListState> {
        private var previous: Any? = null

        override fun render(model: PromotionListState) {
            val requestState = model.requestState
            val last = previous
            previous = requestState
            if (last == null || requestState != last) {
                // Starting the shimmer and showing it go together, as do stopping and hiding it,
                // so a hidden shimmer does not keep animating.
                if (requestState.isLoading) {
                    binding.shimmerLayout.startShimmer()
                    binding.shimmerLayout.isVisible = true
                } else {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.isVisible = false
                }
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<PromotionListState> {
        private var previous: Any? = null

        override fun render(model: PromotionListState) {
            val position = model.scrollPosition
            val last = previous
            previous = position
            if (last == null || position != last) {
                // getTabAt returns null for a position outside the tabs, so an out-of-range
                // scrollPosition selects nothing. For example, with three tabs, position 1 selects
                // the second tab and position 5 is ignored.
                binding.tabLayout.getTabAt(position)?.select()
            }
        }
    })
    return renderer
}
