package app.filter.ui

import app.list4.ListAdapterBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cardlist.CardListRib
import cards.inflateCardList
import app.cardselection.PromotionDetailsAttemptsState
import click.setThrottledOnClickListener
import colors.OtpColors
import app.ui.binding11.HomeBinding
import diffing.compositeRenderer
import diffing.renderValue
import image.loadImageInto
import insets.applyInsetter
import renderer.ModelRenderer
import strings.OtpStrings
import subscription.observe
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import viewcontext.ErrorLayout
import viewscope.context
import viewscope.layoutInflater

fun ErrorLayout.createFilterView(
    rib: CardListRib
): View {
    val binding = HomeBinding.inflate(layoutInflater, parent, false)
    val itemInflater = layoutInflater
    val listBinder = ListAdapterBinder(binding.list, itemInflater, rib::onAttemptClick)
    val renderer = createRenderer(binding, listBinder)
    binding.apply {
        this.root.apply {
            applyInsetter {
                type(navigationBars = true, statusBars = true) {
                    padding(vertical = true)
                }
            }
            // Tapping the dim area and pressing back close the overlay, while navigationBack calls
            // onClose.
            setOnDimClickListener(rib::onCloseOverlay)
            handleBackPress { rib.onCloseOverlay() }
        }
        navigationBack.setThrottledOnClickListener { rib.onClose() }
        cardFilter.setThrottledOnClickListener { rib.onCardFilterClick() }
        dateFilter.setThrottledOnClickListener { rib.onDateFilterClick() }
        dateFilterChip.setThrottledOnClickListener { rib.onDateFilterClick() }
        // Initial text only; a non-null noData later overwrites it.
        this.description.text = rib.state.value.info
        resetDateFilterChip.setThrottledOnClickListener { rib.onResetDateFilter() }
        refresh.setOnRefreshListener { rib.onRefresh() }
        refresh.setColorSchemeColors(
            ContextCompat.getColor(
                context,
                OtpColors.refreshColor
            )
        )
    }

    attachChildrenOverlay(rib, binding.root)

    rib.state.observe(lifecycle) { renderer.render(it) }

    return binding.root
}

private fun ErrorLayout.attachChildrenOverlay(
    rib: CardListRib,
    layout: RouterOverlayLayout
) {
    layout.childrenOverlay(rib.childStack, lifecycle, CardListRib.Child.Filter) { parent, newStack, _ ->
        when (val child = newStack.active.configuration) {
            is CardListRib.Child.Cards -> {
                parent.addView(inflateCardList(child.cards))
            }

            is CardListRib.Child.Filter -> {
                // The Filter child adds only a blank View.
                parent.addView(View(context))
            }
        }
    }
}

// Each part of the screen is updated only when its own value in the state changes.
private fun createRenderer(
    binding: HomeBinding,
    listBinder: ListAdapterBinder
): ModelRenderer<PromotionDetailsAttemptsState> =
    compositeRenderer<PromotionDetailsAttemptsState> {
        renderValue({ it.date }) { date ->
            binding.apply {
                dateFilter.text =
                    date.title ?: root.context.getString(OtpStrings.defaultDateTitle)
                // The default chip and the reset chip are never shown together: a date title means
                // a filter is set and can be reset.
                dateFilterChip.isVisible = date.title == null
                resetDateFilterChip.isVisible = date.title != null
            }
        }
        renderValue({ it.cardSuffix }) { cardSuffix ->
            binding.apply {
                cardFilter.text = root.context.getString(OtpStrings.chancesFormat, cardSuffix)
            }
        }
        renderValue({ it.filteredList }) { list ->
            listBinder.submitList(list)
            binding.apply {
                // A null list counts as empty, so the empty layout shows for both.
                emptyChancesLayout.isVisible = list.isNullOrEmpty()
            }
        }
        // A null noData keeps the previous description and image on screen rather than clearing
        // them.
        renderValue({ it.noData }) { noData ->
            noData ?: return@renderValue
            binding.apply {
                description.text = noData.info
                infoTitleTextView.loadImageInto(noData.image)
            }
        }
        renderValue({ it.requestState }) { requestState ->
            if (requestState.isLoading) {
                binding.apply {
                    // The empty layout is hidden while the shimmer shows, and only a new
                    // filteredList shows it again.
                    emptyChancesLayout.isVisible = false
                    shimmer.startShimmer()
                    shimmer.isVisible = true
                }
            } else {
                binding.shimmer.stopShimmer()
                binding.shimmer.isVisible = false
            }
        }
        // Stops the pull-to-refresh spinner once any request finishes, whether it was started by a
        // swipe or not; the shimmer block above leaves the spinner alone.
        renderValue({ it.requestState }) { requestState ->
            if (requestState.isLoading) return@renderValue
            binding.refresh.isRefreshing = false
        }
    }
