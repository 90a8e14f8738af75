package app.overlay

import android.view.View
import androidx.core.view.isVisible
import app.consent.ui.ConsentView
import app.renvonia.RenvoNiaBinder
import app.selriren.addcard.SelrirenAddCardRib
import app.selriren.addcard.SelrirenAddCardRib.SelrirenAddCardChild
import app.selriren.addcard.SelrirenAddCardRib.SelrirenAddCardRouteChild
import app.selriren.addcard2.MelneVexCardIntroState
import clicks.setOnClickUnitListener
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.observe
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import ui.binding4.ScrollJalmeTor
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

/**
 * Creates the add-card overlay view and binds it to [rib].
 */
fun ViewContext.createOverlay(
    rib: SelrirenAddCardRib,
): View {
    // Inflated without attaching to parent. The root is returned at the end.
    val binding = ScrollJalmeTor.inflate(
        layoutInflater,
        parent,
        false,
    )


    val renderer = createRenderer(binding)

    // Status-bar inset becomes top padding so the close button sits below the status bar.
    binding.closeButton.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }
    // Bottom margin keeps the scroll content above the navigation bar.
    binding.scrollView.applyInsetter {
        type(navigationBars = true) {
            margin(bottom = true)
        }
    }


    binding.closeButton.setOnClickUnitListener(rib::onCardAdded)
    binding.createButton.setOnClickUnitListener(rib::onSubmitClicked)
    binding.addButton.setOnClickUnitListener(rib::onPhoneNumberChanged)

    // Dim clicks on each layout close the overlay that layout hosts. Root closes the secondary one
    // and routerOverlay the primary one.
    binding.root.setOnDimClickListener(rib::onCloseSecondaryOverlay)
    binding.routerOverlay.setOnDimClickListener(rib::onCloseOverlay)
    binding.root.setDimCallback(onClick = rib::onCloseSecondaryOverlay)
    binding.routerOverlay.setDimCallback(onClick = rib::onCloseOverlay)


    // Runs on every resume of the host lifecycle, not only the first.
    lifecycle.doOnResume {
        rib.onResume()
    }

    // Root shows the children of rib.secondaryState, and routerOverlay shows those of
    // rib.routerState.
    binding.root.attachChildOverlay(
        host = this,
        rib = rib,
    )
    binding.routerOverlay.attachSecondaryOverlay(
        host = this,
        rib = rib,
    )

    // The subscription is bound to the host lifecycle and ends with it.
    rib.state.observe(
        lifecycle = lifecycle,
        observer = renderer::render,
    )

    return binding.root
}

private fun RouterOverlayLayout.attachSecondaryOverlay(
    host: ViewContext,
    rib: SelrirenAddCardRib,
) {
    childrenOverlay(
        routerState = rib.routerState,
        lifecycle = host.lifecycle,
        initialConfiguration = SelrirenAddCardChild.NoCardChild,
        overlayFactory = { parent, newStack, _ ->
            when (val child = newStack.active.configuration) {
                is SelrirenAddCardChild.NoCardChild -> {
                    // Each stack change still adds one view. An empty View marks the no-card
                    // child.
                    parent.addView(View(this.context))
                }
                is SelrirenAddCardChild.ExistingCardChild -> {
                    val view = ConsentView.createView(
                        host = this,
                        rib = child.rib,
                    ).apply {
                        // Bottom padding keeps the consent content above the navigation bar.
                        applyInsetter {
                            type(navigationBars = true) {
                                padding(bottom = true)
                            }
                        }
                    }

                    parent.addView(view)
                }
            }
        }
    )
}

private fun RouterOverlayLayout.attachChildOverlay(
    host: ViewContext,
    rib: SelrirenAddCardRib,
) {
    childrenOverlay(
        routerState = rib.secondaryState,
        lifecycle = host.lifecycle,
        initialConfiguration = SelrirenAddCardRouteChild.SelrirenNoopRouteChild,
        overlayFactory = { parent, newStack, _ ->
            val child = newStack.active.configuration
            when (child){
                is SelrirenAddCardRouteChild.SelrirenNoopRouteChild -> {
                    // An empty View marks the noop route, so each stack change adds exactly one
                    // view.
                    parent.addView(View(this.context))
                }
                is SelrirenAddCardRouteChild.SelrirenBuildRouteChild -> {
                    // Dragging of this layout is switched off when the build route is shown.
                    this@attachChildOverlay.setRouterOverlayDraggable(false)
                    val view = RenvoNiaBinder.createView(
                        host = this,
                        rib = child.rib,
                    )

                    parent.addView(view)
                }
            }
        }
    )
}

private fun createRenderer(
    binding: ScrollJalmeTor,
): ViewRenderer<MelneVexCardIntroState> {
    // diff re-applies visibility only when isRequestOtpLoading differs from the last rendered
    // state.
    return diff<MelneVexCardIntroState> {
        // The included layout is visible exactly while the OTP request is loading.
        binding.includedLayout.root.let { view ->
            diff(
                get = MelneVexCardIntroState::isRequestOtpLoading,
                set = (view::isVisible)::set,
            )
        }
    }
}
