/*
 * Builds the news list screen and wires it to a NewsComponent. A ReviewListController drives the
 * recycler and forwards item rendering and open events to the component, while a diffing renderer
 * reacts to state changes. Each news update is submitted as READY. The last page or a successful
 * request switches the controller to COMPLETE and hides the header, and a failed request switches
 * it to ERROR and shows the header. Pull-to-refresh, the header button and toolbar navigation call
 * back into the component, and the state subscription follows the view context lifecycle.
 */
package app.news.list

import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import throttle.lastClickTime
import colors.OtpColors
import app.news2.NewsListState
import app.recycler.ReviewListController
import app.status2.LoadState
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import news4.NewsComponent
import ui.binding3.ListBinding

public fun ViewContext.createNewsList(rib: NewsComponent): View {
    val binding: ListBinding = ListBinding.inflate(layoutInflater, parent, false)
    val inflater = layoutInflater
    val newsRecycler = binding.list
    val reviewListController = ReviewListController(
        inflater,
        newsRecycler,
        rib::setItemRenderer,
        rib::onOpen,
    )
    val renderer: ViewRenderer<NewsListState> = createRenderer(binding = binding, controller = reviewListController)
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(bottom = true)
        }
    }
    binding.toolbar.setOnNavigationClickListener(rib::onRetry)
    with(binding.refresh) {
        setColorSchemeColors(ContextCompat.getColor(context, OtpColors.primary))
        setOnRefreshListener {
            rib.onRefresh()
            // The spinner is cleared at once instead of waiting for the load, so progress appears
            // only through the list's load state.
            isRefreshing = false
        }
    }
    // Ignores clicks that come within 500 ms of the last accepted one.
    binding.header.button.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime is a top-level value from throttle, not per button. For example, with
        // last=1000, now=1600 gives 600, which is outside 0..500, so the click refreshes; now=1300
        // gives 300 and is dropped. A negative gap also passes.
        if (elapsedRealtime - lastClickTime !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.onRefresh()
        }
    }
    rib.state.observe<NewsListState>(lifecycle) { renderer.render(it) }
    return binding.root
}

private fun createRenderer(binding: ListBinding, controller: ReviewListController): ViewRenderer<NewsListState> =
    diff {
        // diff runs each block only when the selected field changes, so an unchanged news value is
        // not resubmitted.
        diff(get = NewsListState::news) { news ->
            controller.submitItems(news.items, LoadState.READY)
            if (news.isLastPage) {
                showComplete(binding, controller)
            }
        }
        // Success and failure are checked separately, so only the matching flag on the new request
        // state chooses between COMPLETE and ERROR.
        diff(get = NewsListState::requestNewsState) { newsState ->
            if (newsState.isSuccess) {
                showComplete(binding, controller)
            }
            if (newsState.isFailure) {
                showError(binding, controller)
            }
        }
    }

private fun showComplete(binding: ListBinding, controller: ReviewListController) {
    controller.updateState(LoadState.COMPLETE)
    binding.header.root.visibility = View.GONE
}

private fun showError(binding: ListBinding, controller: ReviewListController) {
    controller.updateState(LoadState.ERROR)
    binding.header.root.visibility = View.VISIBLE
}
