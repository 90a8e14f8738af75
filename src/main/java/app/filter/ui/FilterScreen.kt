/*
 * Builds the view for a promotion details screen from a rib and keeps it in sync with the rib's
 * state. The binding is inflated first, then click, refresh, dim and back handlers are wired to
 * rib callbacks. A router overlay is attached that swaps in child views, and finally the state is
 * subscribed to under the view's lifecycle. Each state emission passes through a diff renderer, so
 * only the views whose field changed are touched.
 */
package app.filter.ui

import app.list4.ListAdapterBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cardlist.ui.PromotionDetailsRib
import cardlist.ui.PromotionDetailsRouter
import cards.inflateCardList
import app.cardselection.PromotionDetailsAttemptsState
import clicks.throttleClick
import colors.OtpColors
import app.ui.binding11.HomeBinding
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.image.loadImageInto
import dev.chrisbanes.insetter.applyInsetter
import strings.OtpStrings
import com.arkivanov.decompose.value.subscribe
import pincode.addOnBackPressedCallback
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createFilterView(
    rib: PromotionDetailsRib
): View {
    val binding = HomeBinding.inflate(layoutInflater, parent, false)
    val itemInflater = layoutInflater
    // The list binder gets rib::onBackClicked as its callback and is later fed lists by the
    // renderer.
    val listBinder = ListAdapterBinder(binding.list, itemInflater, rib::onBackClicked)
    val renderer = createRenderer(binding, listBinder)
    binding.apply {
        this.root.apply {
            applyInsetter {
                type(navigationBars = true, statusBars = true) {
                    // Vertical padding keeps the content clear of both the status bar and the
                    // navigation bar.
                    padding(vertical = true)
                }
            }
            // A tap on the dim area and the back button both end in onPrimaryClicked.
            setOnDimClickListener(rib::onPrimaryClicked)
            addOnBackPressedCallback { rib.onPrimaryClicked() }
        }
        icon.throttleClick { rib.onClose() }
        title.throttleClick { rib.onDetailsClicked() }
        // Subtitle and badge share the card-change action, since they are shown alternately.
        subtitle.throttleClick { rib.onCardChangeClicked() }
        badge.throttleClick { rib.onCardChangeClicked() }
        // Initial text from the state; later replaced by noData.info whenever a non-null noData
        // arrives.
        this.description.text = rib.state.value.info
        image.throttleClick { rib.onPrizesClicked() }
        refresh.setOnRefreshListener { rib.onHelpClicked() }
        refresh.setColorSchemeColors(
            ContextCompat.getColor(
                context,
                OtpColors.refreshColor
            )
        )
    }

    attachChildrenOverlay(rib, binding.root)

    // Subscribing comes last, so every listener and the overlay exist before the first render.
    rib.state.subscribe(lifecycle) { renderer.render(it) }

    return binding.root
}

private fun ViewContext.attachChildrenOverlay(
    rib: PromotionDetailsRib,
    layout: RouterOverlayLayout
) {
    // Each time the active child changes, the view for the new child is added to the overlay's
    // parent.
    layout.bindRouter(rib.parentRib, lifecycle, PromotionDetailsRouter.RouterConfiguration.CardsListed) { parent, newStack, _ ->
        when (val child = newStack.active.instance) {
            is PromotionDetailsRib.Child.RibChild -> {
                // A RibChild gets a real card list inflated from its own rib.
                parent.addView(inflateCardList(child.parentRib))
            }

            is PromotionDetailsRib.Child.EmptyChild -> {
                // The empty child adds only a blank View.
                parent.addView(View(context))
            }
        }
    }
}

// Each part of the screen is updated only when its own value in the state changes.
private fun createRenderer(
    binding: HomeBinding,
    listBinder: ListAdapterBinder
): ViewRenderer<PromotionDetailsAttemptsState> =
    diff<PromotionDetailsAttemptsState> {
        diff({ it.date }) { date ->
            binding.apply {
                // With a null title, the subtitle shows the default string, the badge is shown and
                // the image is hidden; a non-null title reverses all three.
                subtitle.text =
                    date.title ?: root.context.getString(OtpStrings.defaultDateTitle)
                badge.isVisible = date.title == null
                image.isVisible = date.title != null
            }
        }
        diff({ it.cardSuffix }) { cardSuffix ->
            binding.apply {
                title.text = root.context.getString(OtpStrings.chancesFormat, cardSuffix)
            }
        }
        diff({ it.filteredList }) { list ->
            listBinder.submitList(list)
            binding.apply {
                // Content is shown only when the list is null or empty.
                content.isVisible = list.isNullOrEmpty()
            }
        }
        diff({ it.noData }) { noData ->
            noData ?: return@diff
            binding.apply {
                description.text = noData.info
                caption.loadImageInto(noData.image)
            }
        }
        diff({ it.requestState }) { requestState ->
            if (requestState.isLoading) {
                binding.apply {
                    // While loading, the shimmer takes the place of the content.
                    content.isVisible = false
                    shimmer.startShimmer()
                    shimmer.isVisible = true
                }
            } else {
                binding.shimmer.stopShimmer()
                binding.shimmer.isVisible = false
            }
        }
        diff({ it.requestState }) { requestState ->
            if (requestState.isLoading) return@diff
            // This second diff on requestState clears the pull-to-refresh spinner only once
            // loading has finished.
            binding.refresh.isRefreshing = false
        }
    }
