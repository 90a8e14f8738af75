/*
 * Builds the Android view for the phone input step and connects it to a PhoneInputComponent. The
 * layout is inflated, insets are applied, and the stored phone number and an input mask are set.
 * User actions are forwarded to the component: the editor action, toolbar, dim click, agreement
 * links and a throttled confirm button. A router overlay shows either an empty view or a child web
 * page view, depending on the component's active stack child. State updates are rendered through a
 * composite binder that touches the confirm button and progress bar only when their inputs change.
 */
@file:JvmName("PhoneInputView")

package ui.phone

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.melnevex.phone.MelneVexCardPhoneInputState
import app.telvazo.stack.PhoneInputComponent
import app.telvazo.stack.SelrirenRouter
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import throttle.ClickThrottle
import com.arkivanov.decompose.value.subscribe
import composite.CompositeRenderer
import renderer.ModelRenderer
import strings.OtpStrings
import links.onLinkClick
import links.setTextWithLinks
import app.renvonia.createView as createRenvoNiaView
import dev.chrisbanes.insetter.applyInsetter
import masks.InputMask
import ui.binding4.FragPhoneBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater

/**
 * The parent's context must be an Activity or a ContextWrapper whose base context is one.
 * Otherwise the function throws IllegalStateException before anything is inflated.
 */
fun ViewContext.createView(
    rib: PhoneInputComponent
): View {
    // The window is needed for the insets controller
    val window: Window = if (parent.context is Activity) (parent.context as Activity).window
        else if (parent.context is ContextWrapper)
        (((parent.context as ContextWrapper).baseContext as Activity).window)
        else
            throw IllegalStateException("You must call a window directly from activity")


    // Controls the soft keyboard for this window; the editor action and the web page child branch
    // both use it to hide the keyboard.
    val insetsController = WindowInsetsControllerCompat(window, parent)

    // Inflate the phone input layout into the parent
    val binding = FragPhoneBinding.inflate(layoutInflater, parent, false).also { binding ->
        val binder = createPhoneInputBinder(binding = binding)

        // Applies window insets to the root as padding, with the inset types and sides chosen by
        // the positional flags below.
        binding.root.applyInsetter {
            type(false, true, true) {
                padding(false, false, false, false, false, true)
            }
        }

        // Set the phone number before the input mask is attached
        binding.editText.text = rib.state.value.phoneNumber
        // The entered phone is passed on together with the prefix
        binding.editText.setInputMask(
            InputMask.PhoneMask,
            { _, _, phone ->
                rib.onPhoneNumberEntered(binding.editText.prefixText?.let { "$it$phone" } ?: phone)
            }
        )



        // When the number is filled, the keyboard action calls onCancel, the same call the confirm
        // button makes; otherwise it only hides the keyboard and makes no component call.
        binding.editText.setEditorActionListener {
            if (rib.state.value.isPhoneNumberFilled) {
                rib.onCancel()
            } else {
                insetsController.hide(WindowInsetsCompat.Type.ime())
            }
        }

        // Navigation taps on the toolbar go to onContinue.
        binding.toolbar.setOnNavigationClickListener(rib::onContinue)
        // A back press is taken by the phone input's own back handler (StackRib), which closes the web page the same way.
        binding.routerOverlay.setOnDimClickListener(rib::onBack)


        // User agreement text with links
        val templateMap = mapOf(
            "public-offer" to OtpStrings.COM_DEVTOOL_SYSTEM_PUBLIC_OFFER_TEXT,
            "selriren-terms" to OtpStrings.COM_BELORUS_PAY_ALL_SELRIREN_TERMS_TEXT,
        )
        // This value is resolved from resources here, while the template and the linked texts are
        // passed as resource ids.
        val templateValue = binding.root.context.getString(OtpStrings.COM_BELORUS_PAY_ALL_DEVTOOL_WALLET_VIEW_PAYMENT_SYSTEM_UI_ERROR_DIALOG)

        binding.userAgreementTextView.setTextWithLinks(
            OtpStrings.COM_BELORUS_PAY_ALL_TEMPLATE,
            templateMap,
            templateValue
        )

        // Link taps in the agreement text are passed to the component's openWebPage.
        binding.userAgreementTextView.onLinkClick(rib::openWebPage)




        // ClickThrottle.lastClickTime is shared state, so the 500 ms window counts clicks from
        // anything else that updates it, not just this button.
        binding.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentClickTime = SystemClock.elapsedRealtime()
                // For example, clicks at 1000 ms and 1300 ms give a delta of 300, so the second is
                // ignored; a click at 1600 ms gives 600 and goes through. A negative delta is
                // outside the range and is not ignored.
                val timeDelta = currentClickTime - ClickThrottle.lastClickTime

                // Ignore clicks within 500 ms of the previous one
                if (timeDelta in 0L..500L) {
                    return
                }
                // Only accepted clicks store their time, so ignored clicks do not extend the
                // window.
                ClickThrottle.lastClickTime = currentClickTime
                rib.onCancel()
            }
        }
        )

        // The overlay follows the component's router stack and renders whichever child is active
        // into the overlay's parent view.
        binding.routerOverlay.bindRouter(
            rib.routerState as Value<ChildStack<*, *>>,
            lifecycle,
            SelrirenRouter.Configuration.Default
        ) { parent, newStack, _ ->
            when (val child = newStack.active.instance as PhoneInputComponent.Child) {

                is PhoneInputComponent.Child.Empty -> parent.addView(View(context))

                is PhoneInputComponent.Child.RibChild -> {
                    // The overlay is not draggable while the web page is shown
                    binding.routerOverlay.setRouterOverlayDraggable(false)
                    // The keyboard is hidden each time a web page child becomes active.
                    insetsController.hide(WindowInsetsCompat.Type.ime())

                    // This calls the createView imported under an alias, built for the child's
                    // rib, not this file's createView.
                    parent.addView(createRenvoNiaView(child.rib))
                }
            }
        }

        // Each state emission is rendered through the binder, and the subscription is tied to this
        // view context's lifecycle.
        rib.state.subscribe(lifecycle) { state ->
            binder.render(model = state)
        }
    }

    return binding.root
}

/**
 * Binds MelneVexCardPhoneInputState into UI: the confirm button is enabled iff the phone number is filled,
 * the loading overlay is visible while the request state is loading.
 */
private fun createPhoneInputBinder(binding: FragPhoneBinding): ModelRenderer<Any> {
    // The composite passes each model to every renderer in its list, in the order they were added.
    val renderers = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            renderers.forEach { it.render(model) }
        }
    }

    val confirmButton = binding.confirmButton
    val phoneBinder = object : ModelRenderer<Any> {
        // Null until the first render, so the first model always sets the button; later models set
        // it only when the value changes.
        private var previousEnabled: Boolean? = null
        override fun render(model: Any) {
            // Any model that is not a MelneVexCardPhoneInputState makes this cast throw
            // ClassCastException.
            val enabled = (model as MelneVexCardPhoneInputState).isPhoneNumberFilled
            val previous = previousEnabled
            previousEnabled = enabled
            if (previous == null || enabled != previous) {
                confirmButton.isEnabled = enabled
            }
        }
    }

    renderers.renderers.add(phoneBinder)

    // LOADING OVERLAY
    val loadingOverlayBinder = object : ModelRenderer<Any> {
        // Same change-only pattern as the button: the first render always applies, and later ones
        // apply only when the request state is not equal to the previous one.
        private var previousRequestState: Any? = null
        override fun render(model: Any) {
            val requestState = (model as MelneVexCardPhoneInputState).phoneInputRequestState
            val previous = previousRequestState
            previousRequestState = requestState
            if (previous == null || requestState != previous) {
                // A loading state shows the progress bar; any other state sets it to GONE, so it
                // takes no layout space.
                binding.phoneProgressBar.root.visibility =
                    if (requestState.isLoad) View.VISIBLE else View.GONE
            }
        }
    }

    renderers.renderers.add(loadingOverlayBinder)

    return renderers
}
