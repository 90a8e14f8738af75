/*
 * Builds the catalog main screen from an inflated binding whose root is a swipe-refresh layout.
 * Pull-to-refresh, system-bar insets and three list views are wired to callbacks on the
 * SettingsView. A diff-based renderer then draws each emission of its state. Each slice of the
 * renderer (sections, stories, categories, title) reacts only when its own part of
 * CatalogMainState changes.
 */
package up

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.arkivanov.mvikotlin.core.utils.DiffBuilder
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import settings2.SettingsView
import app.catalog3.CatalogMainState
import app.ui.catalog.CatalogSectionsView
import app.ui.catalog.CategoryListView
import app.ui.catalog.StoryListView
import com.google.android.material.appbar.AppBarLayout
import databinding.CatalogMainBinding
import colors.OtpColors
import dev.chrisbanes.insetter.applyInsetter
import uz.korzinka.go.ui.view.refresh.SwipeRefreshLayout

fun ViewContext.createView(rib: SettingsView): View {
    val binding = CatalogMainBinding.inflate(layoutInflater, parent, false)
    binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
        rib.updateRefreshEnabled(binding.root, appBarLayout, verticalOffset)
    }
    // The indicator colour is resolved from the root's own context, so it follows that context's
    // theme.
    binding.root.setColorSchemeColors(ContextCompat.getColor(binding.root.context, OtpColors.refreshIndicator))
    binding.root.setOnRefreshListener { rib.refresh(binding.root) }
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            // applied on the vertical sides only
            padding(vertical = true)
        }
    }
    val sectionsView = CatalogSectionsView(layoutInflater, binding.catalogMainRib, rib::openMarket, rib::openUrl, rib::updateTitle)
    val storyListView = StoryListView(layoutInflater, binding.stories, rib::onItemClick)
    val categoryListView = CategoryListView(layoutInflater, binding.categories, rib::selectItem)
    val renderer = catalogRenderer(binding, sectionsView, storyListView, categoryListView)
    // Each new state from rib.state goes through the diff renderer, tied to this view context's
    // lifecycle.
    rib.state.observe(lifecycle, observer = renderer::render)
    return binding.root
}

private fun SettingsView.updateRefreshEnabled(
    swipeRefreshLayout: SwipeRefreshLayout,
    appBarLayout: AppBarLayout,
    verticalOffset: Int,
) {
    // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so an
    // offset of -40 disables pull-to-refresh.
    swipeRefreshLayout.isEnabled = verticalOffset == 0
}

private fun SettingsView.refresh(swipeRefreshLayout: SwipeRefreshLayout) {
    refresh()
    // The spinner is cleared right after the refresh request, so it does not wait for any reload
    // to finish.
    swipeRefreshLayout.isRefreshing = false
}

private fun catalogRenderer(
    binding: CatalogMainBinding,
    sectionsView: CatalogSectionsView,
    storyListView: StoryListView,
    categoryListView: CategoryListView,
): ViewRenderer<CatalogMainState> = diff {
    sectionsRenderer(sectionsView)
    storiesRenderer(storyListView)
    categoriesRenderer(binding, categoryListView)
    titleRenderer(sectionsView)
}

private fun DiffBuilder<CatalogMainState>.categoriesRenderer(
    binding: CatalogMainBinding,
    categoryListView: CategoryListView,
) {
    diff(get = CatalogMainState::categoryListState) { categoryListState ->
        binding.title.text = categoryListState.categories.catalogHeaderText
        // The list is submitted before scrolling so that the selected index points into the new
        // data.
        categoryListView.submitList(categoryListState.categories.list)
        categoryListView.scrollToPosition(categoryListState.categories.selectedIndex)
        // This cast requires the catalog list to use a GridLayoutManager; any other manager throws
        // here. The position is -1 when no item is fully visible, which the check below also
        // treats as being at the start.
        val swipeActive =
            (binding.catalogMainRib.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Expanded only for the first category, when forced or when the list is at its start
        binding.appBarLayout.setExpanded(
            categoryListState.categories.selectedIndex == 0 && (categoryListState.forceScroll || swipeActive < 1),
        )
    }
}

private fun DiffBuilder<CatalogMainState>.sectionsRenderer(sectionsView: CatalogSectionsView) {
    // Sections are rebound only when the products slice changes.
    diff(get = CatalogMainState::products, set = sectionsView::bindSections)
}

private fun DiffBuilder<CatalogMainState>.storiesRenderer(storyListView: StoryListView) {
    diff(get = CatalogMainState::stories, set = storyListView::submitList)
}

private fun DiffBuilder<CatalogMainState>.titleRenderer(sectionsView: CatalogSectionsView) {
    // An empty title means there is no section to jump to, so the scroll is skipped; a title like
    // "Drinks" scrolls the sections view to that section.
    diff(get = CatalogMainState::scrollHeaderTitle) { title ->
        if (title.isNotEmpty()) sectionsView.scrollToSection(title)
    }
}
