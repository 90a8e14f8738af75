/*
 * Builds the image preview screen from the rib's state view. It pads the toolbar and list for the
 * system bars and draws the pages and scroll position once from the current state. Afterwards only
 * the title follows state changes for the view's lifecycle. Page taps go to selectPage, and back
 * taps go to refresh, rate-limited by a timestamp kept on ClickThrottle.
 */
package app.imagepreview.ui

import android.os.SystemClock
import android.view.View
import throttle.ClickThrottle
import app.home.rib.StateView
import app.imagepreview.ImagePreviewState
import app.imagepreview.view.PagesRenderer
import app.messagebanner.ui.ImagePreviewBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.arkivanov.mvikotlin.core.utils.diff
import dev.chrisbanes.insetter.applyInsetter

fun ViewContext.createView(rib: StateView): View {
    val binding = ImagePreviewBinding.inflate(layoutInflater, parent, false)

    val titleRenderer = createTitleRenderer(binding)
    val imagesRenderer =
        PagesRenderer(layoutInflater, binding.recycler) { page -> rib.selectPage(page) }

    binding.toolbar.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }

    binding.recycler.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }

    // The images and the position are read once, so later state changes do not re-render the pages
    // or scroll the list.
    imagesRenderer.render((rib.state.state as ImagePreviewState).images)
    binding.recycler.scrollToPosition((rib.state.state as ImagePreviewState).position)

    binding.backButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // For example, with the last accepted click at 10000 ms, a click at 10300 gives 300 and is
        // dropped, while a click at 10600 gives 600, is accepted and records 10600.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignore clicks that come within 500 ms of the previous one
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.refresh()
        }
    }

    rib.state.observe(lifecycle, observer = titleRenderer::render)

    return binding.root
}

/**
 * The diff renderer sets the title text only when the title differs from the previous state.
 */
private fun createTitleRenderer(binding: ImagePreviewBinding) =
    diff<ImagePreviewState> {
        diff(get = ImagePreviewState::title, set = { title -> binding.title.text = title })
    }
