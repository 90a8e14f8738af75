/*
 * Builds the add-card overlay view and wires it to the rib through insets, throttled clicks,
 * dim-tap and collapse callbacks, a resume hook, two nested router overlays and state rendering.
 * The root layout hosts the child stack from secondaryState, and timerText hosts the stack from
 * routerState. Each one swaps in a fresh child view for whichever child is active. Rendering is
 * diff-based, so a view is only touched when its state field changes.
 */
package app.overlay

import android.view.View
import androidx.core.view.isVisible
import app.consent.ui.createView as createConsentView
import app.renvonia.createView as createRenvoNiaView
import app.selriren.addcard.SelrirenAddCardRib
import app.selriren.addcard.SelrirenAddCardRib.SelrirenAddCardChild
import app.selriren.addcard.SelrirenAddCardRib.SelrirenAddCardRouteChild
import app.selriren.addcard.SelrirenAddCardRouter.BrariRaRouteConfig
import app.selriren.addcard.SelrirenRouter.SelrirenConfig
import app.selriren.addcard2.MelneVexCardIntroState
import clicks.throttleClick
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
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
    // attachToParent is false, so nothing is added to parent here; the inflated root is returned
    // at the end instead.
    val binding = ScrollJalmeTor.inflate(
        layoutInflater,
        parent,
        false,
    )


    val renderer = createRenderer(binding)

    // The status-bar inset becomes top padding on the second input, so its content is not drawn
    // under the status bar.
    binding.secondInput.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }
    // The navigation-bar inset is applied as a bottom margin, which moves the whole fourth input
    // above the bar rather than padding its content.
    binding.fourthInput.applyInsetter {
        type(navigationBars = true) {
            margin(bottom = true)
        }
    }


    // Taps are routed through throttleClick instead of plain listeners, and each one forwards to
    // the matching rib callback.
    binding.secondInput.throttleClick(rib::onCardAdded)
    binding.submitButton.throttleClick(rib::onSubmitClicked)
    binding.firstInput.throttleClick(rib::onPhoneNumberChanged)

    // Dim taps and collapse follow the same split: on root they close the secondary overlay, and
    // on timerText they close the main overlay.
    binding.root.setOnDimClickListener(rib::onCloseSecondaryOverlay)
    binding.timerText.setOnDimClickListener(rib::onCloseOverlay)
    binding.root.collapseOverlay(block = rib::onCloseSecondaryOverlay)
    binding.timerText.collapseOverlay(block = rib::onCloseOverlay)


    // doOnResume fires on every resume of the host lifecycle, so rib.onResume can run more than
    // once.
    lifecycle.doOnResume {
        rib.onResume()
    }

    // Links the root layout to the secondary stack.
    binding.root.attachChildOverlay(
        host = this,
        rib = rib,
    )
    binding.timerText.attachSecondaryOverlay(
        host = this,
        rib = rib,
    )

    rib.state.subscribe(
        lifecycle = lifecycle,
        observer = renderer::render,
    )

    return binding.root
}

/**
 * Drives timerText from rib.routerState and starts at NoCardRoute. The casts assume that every
 * active instance is a SelrirenAddCardChild; any other type throws ClassCastException.
 */
private fun RouterOverlayLayout.attachSecondaryOverlay(
    host: ViewContext,
    rib: SelrirenAddCardRib,
) {
    bindRouter(
        routerState = rib.routerState as Value<ChildStack<*, *>>,
        lifecycle = host.lifecycle,
        initialChild = BrariRaRouteConfig.NoCardRoute,
        replaceChildView = { parent, newStack, _ ->
            when (val child = newStack.active.instance as SelrirenAddCardChild) {
                is SelrirenAddCardChild.NoCardChild -> {
                    // When no card child is active, an empty placeholder View fills the slot.
                    parent.addView(View(this.context))
                }
                is SelrirenAddCardChild.ExistingCardChild -> {
                    // The consent view gets bottom padding from the navigation-bar inset so its
                    // content clears the bar.
                    val view = createConsentView(
                        rib = child.rib,
                    ).apply {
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
    // Drives the root layout from rib.secondaryState and starts at IntroConfig. The active
    // instance must be a SelrirenAddCardRouteChild or the cast throws.
    bindRouter(
        routerState = rib.secondaryState as Value<ChildStack<*, *>>,
        lifecycle = host.lifecycle,
        initialChild = SelrirenConfig.IntroConfig,
        replaceChildView = { parent, newStack, _ ->
            val child = newStack.active.instance as SelrirenAddCardRouteChild
            when (child){
                is SelrirenAddCardRouteChild.SelrirenNoopRouteChild -> {
                    parent.addView(View(this.context))
                }
                is SelrirenAddCardRouteChild.SelrirenBuildRouteChild -> {
                    // Dragging is turned off when the build child appears. The noop branch leaves
                    // the draggable setting unchanged.
                    this@attachChildOverlay.setRouterOverlayDraggable(false)
                    val view = createRenvoNiaView(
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
    // Each new state is compared with the previous one. The setter runs only when
    // isRequestOtpLoading changes: true shows scrollContainer and false hides it.
    return diff<MelneVexCardIntroState> {
        binding.scrollContainer.root.let { view ->
            diff(
                get = MelneVexCardIntroState::isRequestOtpLoading,
                set = (view::isVisible)::set,
            )
        }
    }
}
