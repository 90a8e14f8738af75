/*
 * Builds the Android view for the phone-number entry overlay driven by an AuthPhoneInput
 * component. createView inflates the form and applies system-bar insets. It wires the masked
 * input, agreement links and throttled clicks to the component's methods, and subscribes a
 * renderer to the component's state for the view's lifecycle. bindChildOverlays adds a child view
 * to the overlay whenever the component's router stack changes, hiding the keyboard for some
 * targets. createRenderer builds a composite renderer whose one child keeps the button's enabled
 * state in step with the state.
 */
package agreement

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.authphone.AuthPhoneInput
import app.authphone.AuthPhoneInputRouter
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import phoneinput.AuthPhoneInputState
import confirmcancel.inflateConfirmCancel
import throttle.ClickThrottle
import composite.CompositeRenderer
import app.ui.binding6.RouterFormBinding
import masks.InputMask
import dev.chrisbanes.insetter.applyInsetter
import app.language.createView
import localization.R
import renderer.ModelRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import links.setTextWithLinks
import links.onLinkClick
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import app.renvonia.createView

/**
 * The parent's context must be an Activity, or a ContextWrapper whose base context is an Activity,
 * or a cast fails or an exception is thrown before anything is inflated. Activity is itself a
 * ContextWrapper but is matched first. The returned root is not attached here.
 */
internal fun ViewContext.createView(rib: AuthPhoneInput): View {
    val brireVik = parent
    // The window belongs to the hosting activity, reached directly or through a ContextWrapper
    val window: Window = when (brireVik.context) {
        is Activity -> (brireVik.context as Activity).window
        is ContextWrapper -> ((brireVik.context as ContextWrapper).baseContext as Activity).window
        else -> throw IllegalStateException("You must call a window directly from activity")
    }
    // One controller is shared by the editor action, the touch listener and the child overlays to
    // hide the soft keyboard.
    val windowInsetsController = WindowInsetsControllerCompat(window, brireVik)
    val binding = RouterFormBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)

    with(binding) {
        // Title and toolbar get top padding for the status bar and the button gets bottom padding
        // for the navigation bar, keeping them clear of system bars.
        titleText.applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }
        toolbar.applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }
        button.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        with(inputField) {
            // The text is seeded once from the current state; later emissions reach only the
            // button through the renderer. The cast assumes the state holds AuthPhoneInputState.
            text = (rib.state.value as AuthPhoneInputState).phoneNumber
            // Each mask callback submits the extracted value whatever the complete flag says,
            // prefixed by prefixText when one is set. For example, prefix "+1" and extracted
            // "5551234" submit "+15551234".
            setInputMask(InputMask.PhoneMask) { complete, _, extractedValue ->
                rib.submitPhoneNumber(prefixText?.let { "$it$extractedValue" } ?: extractedValue)
            }
            // The editor action leaves only when the state says the number is filled; otherwise it
            // just hides the keyboard and the form stays.
            setEditorActionListener {
                when ((rib.state.value as AuthPhoneInputState).isPhoneNumberFilled) {
                    true -> rib.goBack()
                    false -> windowInsetsController.hide(WindowInsetsCompat.Type.ime())
                }
            }
        }

        inputField.requestFocus()

        root.apply {
            // Tapping the dim area and the collapse handling both route to onCloseOverlay.
            setOnDimClickListener(rib::onCloseOverlay)
            collapseOverlay(false, rib::onCloseOverlay)
        }

        with(footerText) {
            // Each key marks a link span in the agreement text and is paired with the string
            // resource for its target.
            setTextWithLinks(
                R.string.userAgreementText,
                mapOf(
                    "public-offer" to R.string.publicOfferLink,
                    "loyal-program" to R.string.loyalProgramLink,
                    "privacy-policy" to R.string.privacyPolicyLink
                ),
                root.context.getString(R.string.userAgreementPrefix)
            )
            onLinkClick(rib::openWebPage)
        }

        titleText.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // ClickThrottle.lastClickTime is shared with the button listener, so a title click
            // also blocks a button click within the window. With the last stamp at 10000, a click
            // at 10300 gives 300 and is ignored; one at 10600 gives 600, runs and updates the
            // stamp. A negative difference also passes.
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            // Ignores clicks that come within 500 ms of the previous one
            if (sinceLastClick !in 0L..500L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.openChangePhoneNumber()
            }
        }

        button.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            if (sinceLastClick !in 0L..500L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.goBack()
            }
        }

        // Returning true for ACTION_DOWN consumes the press after hiding the keyboard; other
        // actions return false and are not consumed.
        contentLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                windowInsetsController.hide(WindowInsetsCompat.Type.ime())
                true
            } else {
                false
            }
        }

        // Each state emission goes through the renderer for as long as the ViewContext's lifecycle
        // keeps the subscription.
        rib.state.subscribe(lifecycle) {
            renderer.render(it)
        }

        bindChildOverlays(this@createView, rib, root, windowInsetsController)

        return root
    }
}

/**
 * For each new active child of the router stack, adds a view chosen by the target type. The cast
 * assumes every active instance is an AuthPhoneInput.Target.
 */
private fun bindChildOverlays(
    viewContext: ViewContext,
    rib: AuthPhoneInput,
    overlayLayout: RouterOverlayLayout,
    windowInsetsController: WindowInsetsControllerCompat,
) {
    @Suppress("UNCHECKED_CAST")
    overlayLayout.bindRouter(rib.routerState as Value<ChildStack<*, *>>, viewContext.lifecycle, AuthPhoneInputRouter.Configuration.EmptyConfiguration) { parent, newStack, _ ->
        when (val target = newStack.active.instance as AuthPhoneInput.Target) {
            is AuthPhoneInput.Target.EmptyTarget -> {
                // The empty target is shown as a blank View.
                parent.addView(
                    View(
                        context,
                    )
                )
            }

            is AuthPhoneInput.Target.ChangePhoneNumberTarget -> {
                parent.addView(
                    inflateConfirmCancel(
                        target.rib,
                    )
                )
            }

            is AuthPhoneInput.Target.LanguageSelectionTarget -> {
                // The keyboard is hidden before the language selection view is added.
                windowInsetsController.hide(WindowInsetsCompat.Type.ime())
                parent.addView(
                    createView(
                        target.rib,
                    ),
                )
            }

            is AuthPhoneInput.Target.WebPageTarget -> {
                // The web page overlay cannot be dragged, and its view is padded for the
                // navigation bar.
                overlayLayout.setRouterOverlayDraggable(false)
                windowInsetsController.hide(WindowInsetsCompat.Type.ime())
                parent.addView(
                    createView(
                        target.rib,
                    ).apply {
                        this.applyInsetter {
                            type(navigationBars = true) {
                                padding(bottom = true)
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * The composite forwards every model to each entry of renderers in insertion order; only one entry
 * is added here.
 */
private fun createRenderer(binding: RouterFormBinding): ModelRenderer<Any> {
    return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            for (renderer in renderers) {
                renderer.render(model)
            }
        }
    }.apply {
        renderers.add(object : ModelRenderer<Any> {
            // Stays null until the first render, so the first render always sets the button. After
            // that the button changes only when the filled flag flips: renders of false, false,
            // true set false, skip, then set true.
            private var previous: Any? = null

            // Updates the button only when the filled state changes
            override fun render(model: Any) {
                (model as AuthPhoneInputState).isPhoneNumberFilled.let { isButtonEnabled ->
                    previous.let {
                        previous = isButtonEnabled
                        if (it == null || isButtonEnabled != it) {
                            binding.button.isEnabled = isButtonEnabled
                        }
                    }
                }
            }
        })
    }
}
