/*
 * Builds the feedback list screen for a FeedbackComponent. It inflates the layout, creates a
 * FeedController for the recycler view, routes taps, refresh and back to the component, and shows
 * child screens in the overlay layout. States from rib.state go through ChildLifecycleBinder to a
 * composite renderer, whose sub-renderers touch the list or spinner only when their part changed.
 * Title and button taps share ClickThrottle.lastClickTime, so each throttles the other.
 */
package feedbacklist2

import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding4.FeedbackComponent
import app.ui.binding7.RouterListBinding
import throttle.ClickThrottle
import colors.OtpColors
import feed.FeedController
import feedback3.FeedbackListMainState
import dev.chrisbanes.insetter.applyInsetter
import app.lifecycle.ChildLifecycleBinder
import pincode.addOnBackPressedCallback
import renderer.ModelRenderer
import composite.CompositeRenderer
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

fun ViewContext.createView(rib: FeedbackComponent): View {
    // Passing false means the view is not added to parent here; only the returned root carries it.
    val binding = RouterListBinding.inflate(
        InflaterUtils.layoutInflater(this),
        parent,
        false
    )
    val controller = FeedController(
        layoutInflater = InflaterUtils.layoutInflater(this),
        view = binding.recyclerView,
        onShowMore = rib::onCloseClicked,
        onFeedbackClick = rib::onItemSelected,
    )
    val renderer = createRenderer(binding, controller)
    binding.configureView(rib)
    bindChildrenOverlay(rib, binding.root)
    // Each state emitted by rib.state is passed to renderer.render under this view context's
    // lifecycle.
    ChildLifecycleBinder.bind(
        rib.state,
        lifecycle,
        render = renderer::render,
    )
    return binding.root
}

// Each part of the model is pushed to its view only when it differs from the last rendered value.
private fun createRenderer(
    binding: RouterListBinding,
    feed: FeedController
): ModelRenderer<FeedbackListMainState> = object : CompositeRenderer<FeedbackListMainState>(),
    ModelRenderer<FeedbackListMainState> {
    override fun render(model: FeedbackListMainState) {
        // Sub-renderers run in the order they were added: list first, then the refresh indicator.
        renderers.forEach { it.render(model) }
    }
}.apply {
    renderers.add(object : ModelRenderer<FeedbackListMainState> {
        private var lastItems: List<*>? = null

        override fun render(model: FeedbackListMainState) {
            val items = model.list
            val last = lastItems
            // lastItems is updated before the check, so the next call compares with this model;
            // the first call (last null) always shows items, and a later call with an equal list
            // skips showItems.
            lastItems = items
            if (last == null || items != last) {
                feed.showItems(items)
            }
        }
    })
    renderers.add(object : ModelRenderer<FeedbackListMainState> {
        private var lastState: FeedbackListMainState.RequestFeedbackState? = null

        override fun render(model: FeedbackListMainState) {
            val state = model.requestFeedbackState
            val last = lastState
            lastState = state
            if (last == null || state != last) {
                // Comparison uses RequestFeedbackState equality, so a new but equal instance
                // leaves the spinner untouched.
                binding.swipeRefresh.isRefreshing = state.isLoad
            }
        }
    })
}

private fun RouterListBinding.configureView(rib: FeedbackComponent) {
    root.configureForInsets()
    swipeRefresh.configureForSwipe(rib::onSubmitClicked)
    toolbar.setOnNavigationClickListener(rib::onAttachClicked)
    titleView.setOnClickListener {
        // Taps within 500 ms of the previous accepted tap are ignored
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Example: last accepted tap at 10000 ms, new tap at 10300 gives 300, inside 0..500, so it
        // is ignored; at 10600 it gives 600 and is accepted. A negative difference is also outside
        // the range and accepted.
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onNavigateBack()
        }
    }
    button.setOnClickListener {
        // Taps within 500 ms of the previous accepted tap are ignored
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A title tap also blocks a button tap for 500 ms, since both read and write the same
        // lastClickTime.
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onBackPressed()
        }
    }
    // Dim taps and system back both end in onHelpClicked.
    root.setOnDimClickListener { rib.onHelpClicked() }
    root.addOnBackPressedCallback { rib.onHelpClicked() }
}

private fun ViewContext.bindChildrenOverlay(rib: FeedbackComponent, layout: RouterOverlayLayout) {
    // The layout starts from FeedbackListRouter.Config.Placeholder and builds child views with
    // ChildrenOverlayAdder.addChildView.
    layout.bindRouter(
        routerState = rib.routerState,
        lifecycle = lifecycle,
        initialChild = app.binding4.FeedbackListRouter.Config.Placeholder,
        replaceChildView = ChildrenOverlayAdder::addChildView
    )
}

private fun RouterOverlayLayout.configureForInsets() {
    applyInsetter(InsetsConfigurer::configure)
}

private fun SwipeRefreshLayout.configureForSwipe(onSubmitClicked: () -> Unit) {
    setColorSchemeColors(ContextCompat.getColor(context, OtpColors.refreshIndicator))
    // A pull-to-refresh gesture calls onSubmitClicked, which configureView passes in as
    // rib::onSubmitClicked.
    setOnRefreshListener {
        onSubmitClicked()
    }
}
