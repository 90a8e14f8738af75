/*
 * Builds the Android view for an input screen and wires it to a WelvaRoInput component: the image
 * and action-button clicks, a date-masked text field, a caption with link spans and an overlay all
 * call into the component. Component state flows back through a renderer that updates the loading
 * frame, the field error and the action button. A child router is bound to the overlay, so it
 * shows either a nested screen or an empty placeholder. Both click handlers read and write
 * ClickThrottle.lastClickTime, so a tap on one also blocks the other for the throttle window. The
 * state subscription and the router binding both use the view context's lifecycle.
 */
package app.ui.agreement

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.welvaro.WelvaRoInput
import app.welvaro.WelvaRoInputRouter
import app.navigation2.WelvaRoInputState
import app.ui.screen.ScreenBinding
import app.renvonia.createView as createRenvoNiaView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.core.utils.diff
import dev.chrisbanes.insetter.applyInsetter
import links.onLinkClick
import links.setTextWithLinks
import masks.InputMask
import masks.ResultCallback
import strings.OtpStrings
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

abstract class AgreementScreen {
    companion object {
        @JvmStatic
        fun createView(viewContext: ViewContext, rib: WelvaRoInput): View {
            // Activity is tested first because it is itself a ContextWrapper. A wrapper whose base
            // context is not an Activity fails on the cast. The controller is used later to hide
            // the keyboard.
            val activity = WindowInsetsControllerCompat(
                when (val context = viewContext.parent.context) {
                    is Activity -> context.window
                    is ContextWrapper -> (context.baseContext as Activity).window
                    else -> error("You must call a window directly from activity")
                },
                viewContext.parent
            )

            val binding = ScreenBinding.inflate(viewContext.layoutInflater, viewContext.parent, false)

            val renderer = createRenderer(binding)

            // Pads the top of the image by the status bar height.
            binding.image.applyInsetter {
                type(statusBars = true) {
                    padding(top = true)
                }
            }
            binding.image.setOnClickListener {
                // Ignores clicks that come within 500 ms of the last accepted one.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                // Example: if the last accepted click was at 10,000 ms, a click at 10,400 ms gives
                // 400 and is ignored, while one at 10,501 ms gives 501 and is accepted. A negative
                // gap, where the stored time is ahead of the clock, is also accepted.
                if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onSubmitClicked()
                }
            }

            // The text is filled in with these three keyed strings and the action text, and link
            // taps go to openWebPage.
            binding.captionText.setTextWithLinks(
                OtpStrings.userAgreementText,
                mapOf(
                    "public-offer" to OtpStrings.publicOffer,
                    "loyal-program" to OtpStrings.loyalProgram,
                    "privacy-policy" to OtpStrings.privacyPolicy
                ),
                binding.root.context.getString(OtpStrings.agreementActionText),
            )
            binding.captionText.onLinkClick(rib::openWebPage)
            binding.inputField.apply {
                // The field starts with the date held in the current state, before the mask is
                // attached.
                text = rib.state.value.dateOfBirth.value
                setInputMask(InputMask.DateMask, object : ResultCallback {
                    override fun onResult(complete: Boolean, extractedValue: String, formattedValue: String) {
                        // When the field has a prefix, it is put in front of the masked text, so
                        // the component gets what is displayed and not only the masked part.
                        rib.onInputChanged(prefixText?.let { "$it$formattedValue" } ?: formattedValue)
                    }
                })
                setEditorActionListener {
                    // Only the Done action closes the screen and hides the keyboard.
                    if (it == EditorInfo.IME_ACTION_DONE) {
                        rib.onCloseClicked()
                        activity.hide(WindowInsetsCompat.Type.ime())
                    }
                }
            }

            binding.actionButton.setOnClickListener {
                // Ignores clicks that come within 500 ms of the last accepted one.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onCloseClicked()
                }
            }

            // Tapping the dim and collapsing the overlay both report through onBackPressed.
            binding.overlay.setOnDimClickListener(rib::onBackPressed)
            binding.overlay.collapseOverlay(false, rib::onBackPressed)
            bindChildrenOverlay(viewContext, rib, binding.overlay)
            rib.state.subscribe(viewContext.lifecycle, observer = renderer::render)

            return binding.root
        }

        private fun bindChildrenOverlay(
            viewContext: ViewContext,
            rib: WelvaRoInput,
            routerOverlay: RouterOverlayLayout
        ) {
            routerOverlay.bindRouter(
                rib.routerState,
                viewContext.lifecycle,
                WelvaRoInputRouter.RouterConfiguration.Initial
            ) { view, stackState, _ ->
                view.removeAllViews()
                // Each router change clears the container and then adds exactly one view.
                when (val child = stackState.active.instance) {
                    is WelvaRoInput.Child.Empty -> {
                        view.addView(View(view.context))
                    }

                    is WelvaRoInput.Child.Rib -> {
                        // Dragging is turned off when a nested screen is shown, and the Empty
                        // branch does not turn it back on.
                        routerOverlay.setRouterOverlayDraggable(false)
                        val screen = createRenvoNiaView(child.rib)
                        // Pads the bottom of the nested screen by the navigation bar height.
                        screen.applyInsetter {
                            type(navigationBars = true) {
                                padding(bottom = true)
                            }
                        }

                        view.addView(screen)
                    }
                }
            }
        }

        /**
         * The diff renderer compares each selected value with the previous state and calls its
         * setter only when that value has changed.
         */
        private fun createRenderer(binding: ScreenBinding): ViewRenderer<WelvaRoInputState> =
            diff {
                // The content frame is visible only while isLoading is true.
                diff(get = WelvaRoInputState::isLoading, set = { isLoading ->
                    binding.contentFrame.isVisible = isLoading
                })
                diff(get = { it.dateOfBirth.hasError }, set = { isError ->
                    binding.inputField.error = if (isError) {
                        binding.root.context.getString(OtpStrings.inputErrorText)
                    } else {
                        null
                    }
                })
                diff(get = WelvaRoInputState::actionButtonEnabled, set = { isButtonEnabled ->
                    binding.actionButton.isEnabled = isButtonEnabled
                })
            }
    }
}
