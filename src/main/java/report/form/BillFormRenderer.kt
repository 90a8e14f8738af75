/*
 * Builds the view for a feedback-creation form from a FeedView. It inflates the layout, fills the
 * fields from the current input state, and sends user actions such as taps, text edits and
 * image-list changes back to the rib's methods. State flows the other way through a composite
 * renderer. Each emission from rib.state reaches every child renderer, and each child updates only
 * its own widgets when its part of the state differs from the last one it saw. A separate router
 * binding places the active child screen inside the overlay layout, and both that binding and the
 * state observation are tied to the ViewContext's lifecycle.
 */
@file:JvmName("BillFormRenderer")

package report.form

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import app.feed.compose.FeedView
import app.feedback.search.SearchViewBuilder
import app.feed.compose.NewFeedbackRouter
import app.feedback.typeselect.createSimpleTypeSelectView
import app.feedback.typeselect.createTypeSelectView
import app.ui.binding3.FeedbackCreateBinding
import throttle.ClickThrottle
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import feedback.ui.bindView
import feedback4.FeedbackNewInputState
import renderer.ModelRenderer
import router.observe
import composite.CompositeRenderer
import strings.OtpStrings
import ui.imagelist.ImageListController
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(
    rib: FeedView,
): View {
    // The layout is inflated against parent for layout params but not attached; the root is
    // returned to the caller at the end.
    val binding = FeedbackCreateBinding.inflate(layoutInflater, parent, false)
    // This controller drives recyclerView and reports replace and move actions to the rib. The one
    // built inline below drives listView with select and remove actions, and the renderer feeds it
    // only competitor images.
    val controller = ImageListController(
        layoutInflater,
        binding.recyclerView,
        rib::replaceImage,
        rib::moveImage,
    )
    val renderer = buildRenderer(
        binding,
        controller,
        ImageListController(
            layoutInflater,
            binding.listView,
            rib::selectImage,
            rib::removeImage,
        ),
    )

    // The root takes vertical padding from the keyboard, navigation-bar and status-bar insets.
    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.toolbar.setOnNavigationClickListener(rib::openGallery)
    // These fields are filled once from the state snapshot taken now. On the first emission the
    // renderer writes the same values again, and later changes arrive only through it.
    binding.lastNameInput.text = rib.inputState.selectedProject?.title
    binding.lastNameInput.setOnClickAction(rib::openCamera)
    binding.phoneInput.text = rib.inputState.selectedFeedType?.title
    binding.phoneInput.setOnClickAction(rib::clearText)
    binding.codeInput.text = rib.inputState.selectedStore?.title
    binding.codeInput.setOnClickAction(rib::submit)
    binding.inputView.text = rib.inputState.selectedLoyaltyCard?.title
    binding.inputView.setOnClickAction(rib::onAddCompetitor)
    // The text is set before the watcher is attached, so this initial value is not sent back
    // through changeText.
    binding.textEditor.setText(rib.inputState.message)
    binding.textEditor.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit pushes the whole current text to the rib, not just the changed range.
            override fun afterTextChanged(s: Editable?) {
                rib.changeText(s.toString())
            }
        },
    )
    // Taps closer than 500 ms to the previous accepted tap are ignored.
    binding.primaryButton.setOnClickListener {
        // elapsedRealtime counts from boot and keeps running in deep sleep, so changing the wall
        // clock does not shift the window.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime lives in ClickThrottle and is shared by all three buttons here, so a tap
        // on one blocks taps on the others too. Example: after an accepted tap at 10000 ms, a tap
        // at 10300 gives elapsed 300 and is dropped, while one at 10501 gives 501 and passes.
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // A negative elapsed means the stored time is ahead of the current clock, and it is
        // accepted so the buttons cannot stay locked. An elapsed of exactly 500 is still rejected.
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onPreview()
        }
    }
    // Same throttle and shared timestamp as primaryButton, forwarding to onPublish.
    binding.secondaryButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onPublish()
        }
    }
    // Same throttle again, forwarding to onCancel.
    binding.actionButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onCancel()
        }
    }
    // Tapping the dimmed area and collapsing the overlay both go back through onBack.
    binding.routerOverlay.setOnDimClickListener(rib::onBack)
    binding.routerOverlay.collapseOverlay { rib.onBack() }
    bindRouterOverlay(this, rib, binding.routerOverlay)

    // Each emitted state goes to the composite renderer for as long as this ViewContext's
    // lifecycle keeps the subscription alive.
    rib.state.observe<FeedbackNewInputState>(lifecycle) { renderer.render(it) }

    return binding.root
}

/**
 * The as cast throws ClassCastException if the current state is of another type. Here it is read
 * for the initial field values and for the gallery route.
 */
private val FeedView.inputState: FeedbackNewInputState
    get() = state.state as FeedbackNewInputState

private fun bindRouterOverlay(
    scope: ViewContext,
    rib: FeedView,
    binding: RouterOverlayLayout,
) {
    // The cast is unchecked, so the router value is treated as a ChildStack without verifying its
    // element types.
    @Suppress("UNCHECKED_CAST")
    binding.bindRouter(rib.stateFlow() as Value<ChildStack<*, *>>, scope.lifecycle, NewFeedbackRouter.RouterConfig.Empty) { parent, newStack, _ ->
        when (val route = newStack.active.instance) {
            is FeedView.Route.ProfileRoute -> {
                parent.addView(bindView(route.rib))
            }

            is FeedView.Route.EmptyRoute -> {
                // The empty route still gets a plain blank View rather than no child.
                parent.addView(View(context))
            }

            is FeedView.Route.CameraRoute -> {
                parent.addView(SearchViewBuilder.inflateView(this, route.rib))
            }

            is FeedView.Route.PhotoRoute -> {
                parent.addView(createSimpleTypeSelectView(route.rib))
            }

            is FeedView.Route.GalleryRoute -> {
                // The selected loyalty card id is read from the state when the route becomes
                // active. It is not kept in sync afterwards.
                parent.addView(
                    createTypeSelectView(
                        route.rib,
                        rib.inputState.selectedLoyaltyCard?.id,
                    ),
                )
            }
        }
    }
}

// Each child renderer applies its part of the state only when that part changed since the last render.
private fun buildRenderer(
    binding: FeedbackCreateBinding,
    controller: ImageListController,
    competitorController: ImageListController,
): ModelRenderer<FeedbackNewInputState> {
    // Children run in the order they are added below; the composite itself stores nothing between
    // renders.
    val renderer = object : CompositeRenderer<FeedbackNewInputState>(), ModelRenderer<FeedbackNewInputState> {
        override fun render(model: FeedbackNewInputState) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            // last starts null, so the first render always applies. Comparison uses equals, so a
            // new list with equal contents is skipped.
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val images = model.images
                val previous = last
                last = images
                if (previous == null || images != previous) {
                    controller.submitList(images)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val images = model.competitorImages
                val previous = last
                last = images
                if (previous == null || images != previous) {
                    // listView is hidden while there are no competitor images and shown as soon as
                    // one exists.
                    binding.listView.isVisible = images.isNotEmpty()
                    competitorController.submitList(images)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val feedType = model.selectedFeedType
                val previous = last
                last = feedType
                // A null selection stores null as last, so while the field stays null the title is
                // written again on every render.
                if (previous == null || feedType != previous) {
                    binding.phoneInput.text = feedType?.title
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val project = model.selectedProject
                val previous = last
                last = project
                if (previous == null || project != previous) {
                    binding.lastNameInput.text = project?.title
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val store = model.selectedStore
                val previous = last
                last = store
                if (previous == null || store != previous) {
                    binding.codeInput.text = store?.title
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val loyaltyCard = model.selectedLoyaltyCard
                val previous = last
                last = loyaltyCard
                if (previous == null || loyaltyCard != previous) {
                    binding.inputView.text = loyaltyCard?.title
                }
            }
        },
    )
    // actionButton is enabled only while the state reports isValid.
    val continueButton = binding.actionButton
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val isValid = model.isValid
                val previous = last
                last = isValid
                if (previous == null || isValid != previous) {
                    continueButton.isEnabled = isValid
                }
            }
        },
    )
    // This is a bound property reference, so set writes codeInput.isVisible. The store field
    // therefore appears only once a project is selected.
    val marketVisible = binding.codeInput::isVisible
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val isProjectSelected = model.isProjectSelected
                val previous = last
                last = isProjectSelected
                if (previous == null || isProjectSelected != previous) {
                    marketVisible.set(isProjectSelected)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val show = model.isPriceGuaranteeSelected
                val previous = last
                last = show
                if (previous == null || show != previous) {
                    // textLayout and divider are forced visible on every change of the flag, while
                    // the other views follow it. Example: when show is true, the price-guarantee
                    // hint, button text and description are used, and inputView, secondaryButton,
                    // subtitleView and overlayView are visible. When it is false, those four views
                    // are hidden and the plain texts are used.
                    binding.textLayout.isVisible = true
                    binding.divider.isVisible = true
                    binding.textLayout.setHint(
                        if (show) OtpStrings.feedback_price_guarantee_message_hint else OtpStrings.feedback_message_hint,
                    )
                    binding.inputView.isVisible = show
                    binding.secondaryButton.isVisible = show
                    binding.subtitleView.isVisible = show
                    binding.overlayView.isVisible = show
                    binding.primaryButton.setText(
                        if (show) OtpStrings.feedback_price_guarantee_attach_button else OtpStrings.feedback_attach_button,
                    )
                    binding.titleView.setText(
                        if (show) OtpStrings.feedback_price_guarantee_attach_description else OtpStrings.feedback_attach_description,
                    )
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val canAdd = model.canAddImage
                val previous = last
                last = canAdd
                if (previous == null || canAdd != previous) {
                    // Enabled state and alpha change together: opacity is 1 when an image can be
                    // added and 0.3 otherwise.
                    binding.primaryButton.isEnabled = canAdd
                    binding.primaryButton.alpha = if (canAdd) 1f else 0.3f
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val canAdd = model.canAddCompetitorImage
                val previous = last
                last = canAdd
                if (previous == null || canAdd != previous) {
                    // Same rule for the competitor button. Its visibility is set separately by the
                    // price-guarantee renderer, so it can be enabled while hidden.
                    binding.secondaryButton.isEnabled = canAdd
                    binding.secondaryButton.alpha = if (canAdd) 1f else 0.3f
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val isLoading = model.isLoadingFeedData
                val previous = last
                last = isLoading
                if (previous == null || isLoading != previous) {
                    // contentInclude is visible only while feed data is loading.
                    binding.contentInclude.root.isVisible = isLoading
                }
            }
        },
    )
    // Each child's last value lives as long as this renderer, so the diffing holds across all
    // emissions for the view.
    return renderer
}
