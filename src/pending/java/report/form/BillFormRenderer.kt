@file:JvmName("BillFormRenderer")

package report.form

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import app.feed.compose.FeedView
import app.feedback.search.SearchViewBuilder
import app.feedback.typeselect.FeedbackTypeSelectSimpleViewFactory
import app.feedback.typeselect.FeedbackTypeSelectViewFactory
import app.ui.binding3.FeedbackCreateBinding
import throttle.ClickThrottle
import dev.chrisbanes.insetter.applyInsetter
import feedback.ui.GalleryCameraBinder
import feedback4.FeedbackNewInputState
import lifecyclebinding.subscribe
import render.ModelRenderer
import render.composite.CompositeRenderer
import strings.OtpStrings
import ui.imagelist.ImageListController
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import viewscope.ViewScope
import viewscope.context
import viewscope.layoutInflater

fun ViewScope.createView(
    rib: FeedView,
): View {
    // The view is not attached here. The caller adds the returned root.
    val binding = FeedbackCreateBinding.inflate(layoutInflater, parent, false)
    val controller = ImageListController(
        layoutInflater,
        binding.recycler,
        rib::onOpenImagePreview,
        rib::onRemoveImage,
    )
    // Own images and competitor bill images use separate controllers, each with its own recycler
    // and callbacks.
    val renderer = buildRenderer(
        binding,
        controller,
        ImageListController(
            layoutInflater,
            binding.competitorBillRecycler,
            rib::onOpenCompetitorImagePreview,
            rib::onRemoveCompetitorImage,
        ),
    )

    // Vertical padding tracks the keyboard and the system bars, so the form and the continue
    // button stay above the keyboard.
    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.toolbar.setNavigationAction(rib::onCloseInput)
    // These values are applied again by the first render after subscribe, because each child
    // renderer starts with no last value.
    binding.project.setText(rib.state.value.project?.title)
    binding.project.setOnClickAction(rib::onOpenProjectSelectOverlay)
    binding.feedType.setText(rib.state.value.feedType?.title)
    binding.feedType.setOnClickAction(rib::onOpenFeedTypeSelectOverlay)
    binding.market.setText(rib.state.value.store?.title)
    binding.market.setOnClickAction(rib::onOpenStoreSelectOverlay)
    binding.card.setText(rib.state.value.loyaltyCard?.title)
    binding.card.setOnClickAction(rib::onOpenLoyaltyCardSelectOverlay)
    // The text is set before the watcher is added, so the initial message is not echoed back
    // through onMessageChanged. No renderer writes the message afterwards, so state updates never
    // overwrite what the user is typing.
    binding.message.setText(rib.state.value.message)
    binding.message.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                rib.onMessageChanged(s.toString())
            }
        },
    )
    // Taps closer than 500 ms to the previous accepted tap are ignored.
    binding.attachButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // ClickThrottle.lastClickTime is shared by all three buttons, so a tap on one button also
        // blocks the others for the window. For example, after an accepted tap at 10_000 ms, a tap
        // at 10_400 ms gives an elapsed time of 400 and is dropped. The stored time is not
        // updated, so a tap at 10_501 ms passes. A negative elapsed time, meaning a stored time
        // later than now, is always accepted, so the throttle can't stay stuck.
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onAttachImage()
        }
    }
    binding.attachCompetitorBillButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onAttachCompetitorBill()
        }
    }
    binding.continueButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onContinue()
        }
    }
    // A tap on the dim area and the back button both close the overlay through the same call.
    binding.routerOverlay.setOnDimClickListener(rib::onCloseOverlay)
    binding.routerOverlay.setOnBackPressed { rib.onCloseOverlay() }
    bindRouterOverlay(this, rib, binding.routerOverlay)

    // Rendering is tied to this lifecycle, and every emitted state goes through all child
    // renderers in the order they were added.
    rib.state.subscribe(lifecycle) { renderer.render(it) }

    return binding.root
}

private fun bindRouterOverlay(
    scope: ViewScope,
    rib: FeedView,
    binding: RouterOverlayLayout,
) {
    // EmptyRoute is the initial configuration and gets a blank View, so the overlay container
    // always holds one child.
    binding.childrenOverlay(rib.childStack, scope.lifecycle, FeedView.Route.EmptyRoute) { parent, newStack, _ ->
        when (val route = newStack.active.configuration) {
            is FeedView.Route.ProfileRoute -> {
                parent.addView(GalleryCameraBinder.bindView(this, route.rib))
            }

            is FeedView.Route.EmptyRoute -> {
                parent.addView(View(context))
            }

            is FeedView.Route.CameraRoute -> {
                parent.addView(SearchViewBuilder.inflateView(this, route.rib))
            }

            is FeedView.Route.PhotoRoute -> {
                parent.addView(FeedbackTypeSelectSimpleViewFactory.createTypeSelectView(this, route.rib))
            }

            is FeedView.Route.GalleryRoute -> {
                // The loyalty card id is read once, when this route's view is built. Later card
                // changes do not reach an overlay that is already open.
                parent.addView(
                    FeedbackTypeSelectViewFactory.createTypeSelectView(
                        this,
                        route.rib,
                        rib.state.value.loyaltyCard?.id,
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
    val renderer = object : CompositeRenderer<FeedbackNewInputState>(), ModelRenderer<FeedbackNewInputState> {
        override fun render(model: FeedbackNewInputState) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            // last starts as null, so the first render always applies this part. A null value is
            // never skipped either, because previous == null re-applies it on every render.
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
                    // The competitor recycler is hidden whenever its list is empty.
                    binding.competitorBillRecycler.isVisible = images.isNotEmpty()
                    competitorController.submitList(images)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val feedType = model.feedType
                val previous = last
                last = feedType
                if (previous == null || feedType != previous) {
                    binding.feedType.setText(feedType?.title)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val project = model.project
                val previous = last
                last = project
                if (previous == null || project != previous) {
                    binding.project.setText(project?.title)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val store = model.store
                val previous = last
                last = store
                if (previous == null || store != previous) {
                    binding.market.setText(store?.title)
                }
            }
        },
    )
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val loyaltyCard = model.loyaltyCard
                val previous = last
                last = loyaltyCard
                if (previous == null || loyaltyCard != previous) {
                    binding.card.setText(loyaltyCard?.title)
                }
            }
        },
    )
    val continueButton = binding.continueButton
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
    val marketVisible = binding.market::isVisible
    renderer.renderers.add(
        object : ModelRenderer<FeedbackNewInputState> {
            private var last: Any? = null

            override fun render(model: FeedbackNewInputState) {
                val isProjectSelected = model.isProjectSelected
                val previous = last
                last = isProjectSelected
                if (previous == null || isProjectSelected != previous) {
                    // The market field is visible only after a project is selected.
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
                    // The message block is shown on the first render whatever the mode is. Only
                    // its hint depends on the price guarantee flag.
                    binding.messageContainer.isVisible = true
                    binding.messageSeparator.isVisible = true
                    binding.messageContainer.setHint(
                        if (show) OtpStrings.feedback_price_guarantee_message_hint else OtpStrings.feedback_message_hint,
                    )
                    // The loyalty card field and the whole competitor bill section are shown only
                    // while price guarantee is selected.
                    binding.card.isVisible = show
                    binding.attachCompetitorBillButton.isVisible = show
                    binding.competitorBillAttachDescription.isVisible = show
                    binding.competitorBillSeparator.isVisible = show
                    binding.attachButton.setText(
                        if (show) OtpStrings.feedback_price_guarantee_attach_button else OtpStrings.feedback_attach_button,
                    )
                    binding.attachDescription.setText(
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
                    binding.attachButton.isEnabled = canAdd
                    // A disabled attach button is dimmed to 30% opacity rather than hidden.
                    binding.attachButton.alpha = if (canAdd) 1f else 0.3f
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
                    binding.attachCompetitorBillButton.isEnabled = canAdd
                    binding.attachCompetitorBillButton.alpha = if (canAdd) 1f else 0.3f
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
                    binding.loading.root.isVisible = isLoading
                }
            }
        },
    )
    return renderer
}
