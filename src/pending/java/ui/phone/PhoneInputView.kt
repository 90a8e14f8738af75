@file:JvmName("PhoneInputView")

package ui.phone

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.view.D0_2
import androidx.core.view.WindowInsetsControllerCompat
import app.melnevex.phone.PhoneInputState
import app.telvazo.stack.PhoneInputComponent
import throttle.ClickThrottle
import app.lifecycle.child.bind
import app.render.CompositeRenderer
import app.render.ModelRenderer
import strings.OtpStrings
import app.text.clickableLink
import app.text.formatTemplate
import app.renvonia.createRenvoNiaView
import dev.chrisbanes.insetter.applyInsetter
import masks.InputMask
import ui.binding4.FragPhoneBinding
import ui.error.ErrorLayout
import ui.error.context
import ui.error.inflater

fun ErrorLayout.createView(
    rib: PhoneInputComponent
): View {
    // The window is needed for the insets controller
    val window: Window = if (parent.context is Activity) (parent.context as Activity).window
        else if (parent.context is ContextWrapper)
        (((parent.context as ContextWrapper).baseContext as Activity).window)
        else
            throw IllegalStateException("You must call a window directly from activity")


    val insetsController = WindowInsetsControllerCompat(window, parent)

    // Inflate the phone input layout into the parent
    val binding = FragPhoneBinding.inflate(inflater, parent, false).also { binding ->
        val binder = createPhoneInputBinder(binding = binding)

        binding.root.applyInsetter {
            type(false, true, true) {
                padding(false, false, false, false, false, true)
            }
        }

        // Set the phone number before the input mask is attached
        binding.editText.text = rib.state.value.phoneNumber
        // The entered phone is passed on together with the prefix
        binding.editText.inputMask(
            mask = InputMask.PhoneMask,
            onResult = { _, _, phone ->
                rib.onCodeEntered(phone = binding.editText.prefixText?.let { "$it$phone" } ?: phone)
            }
        )



        // The keyboard action continues only with a filled number; otherwise it calls the insets
        // controller.
        binding.editText.editorActionListener = {
            if (rib.state.value.isPhoneNumberFilled()) {
                rib.onContinue()
            } else {
                insetsController.a(D0_2.m_2.c())
            }
        }

        binding.toolbar.setOnCloseClickListener(rib::onClosePhoneInput)
        binding.routerOverlay.setOnCloseListener(rib::onCloseOverlay)
        binding.routerOverlay.setOnBackListener(false, rib::onCloseOverlay)


        // User agreement text with links
        val templateMap = mapOf(
            "public-offer" to OtpStrings.COM_DEVTOOL_SYSTEM_PUBLIC_OFFER_TEXT,
            "selriren-terms" to OtpStrings.COM_BELORUS_PAY_ALL_SELRIREN_TERMS_TEXT,
        )
        val templateValue = binding.root.context.getString(OtpStrings.COM_BELORUS_PAY_ALL_DEVTOOL_WALLET_VIEW_PAYMENT_SYSTEM_UI_ERROR_DIALOG)

        binding.userAgreementTextView.formatTemplate(
            OtpStrings.COM_BELORUS_PAY_ALL_TEMPLATE,
            templateMap,
            templateValue
        )

        // Links in the agreement text open the web page overlay through the rib.
        binding.userAgreementTextView.clickableLink(rib::onOpenWebPageOverlay)




        // The last click time lives on ClickThrottle, so the throttle spans every listener that
        // updates it.
        binding.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentClickTime = SystemClock.elapsedRealtime()
                // elapsedRealtime is monotonic, so wall clock changes do not affect the delta. A
                // negative delta lies outside 0..500 and is accepted.
                val timeDelta = currentClickTime - ClickThrottle.lastClickTime

                // Ignore clicks within 500 ms of the previous one
                if (timeDelta in 0L..500L) {
                    return
                }
                // Ignored clicks leave the timestamp unchanged, so the window runs from the last
                // accepted click: accepted at 1000 ms, a click at 1400 is ignored, one at 1600
                // passes.
                ClickThrottle.lastClickTime = currentClickTime
                rib.onContinue()
            }
        }
        )

        // Starts on Empty, which shows a blank view; each stack change renders the active child.
        binding.routerOverlay.childrenOverlay(
            rib.routerState,
            lifecycle,
            PhoneInputComponent.Child.Empty
        ) { parent, newStack, _ ->
            when (val child = newStack.active.configuration) {

                is PhoneInputComponent.Child.Empty -> parent.addView(View(context))

                is PhoneInputComponent.Child.RibChild -> {
                    // The overlay is not draggable while the web page is shown
                    binding.routerOverlay.isRouterOverlayDraggable = false
                    insetsController.a(D0_2.m_2.c())

                    parent.addView(createRenvoNiaView(child.rib))
                }
            }
        }

        rib.state.bind(lifecycle) { state ->
            binder.render(model = state)
        }
    }

    // Inflated with attachToParent false, so the root is not yet attached to parent.
    return binding.root
}

/**
 * Binds PhoneInputState into UI: the confirm button is enabled iff the phone number is filled,
 * the loading overlay is visible while the request state is loading.
 */
private fun createPhoneInputBinder(binding: FragPhoneBinding): ModelRenderer {
    val renderers = CompositeRenderer()

    val confirmButton = binding.confirmButton
    val phoneBinder = object : ModelRenderer {
        // Null before the first render, so the first model always sets isEnabled; later ones only
        // on change.
        private var previousEnabled: Boolean? = null
        override fun render(model: Any) {
            val enabled = (model as PhoneInputState).isPhoneNumberFilled()
            val previous = previousEnabled
            previousEnabled = enabled
            if (previous == null || enabled != previous) {
                confirmButton.isEnabled = enabled
            }
        }
    }

    renderers.renderers.add(phoneBinder)

    // LOADING OVERLAY
    val loadingOverlayBinder = object : ModelRenderer {
        private var previousRequestState: Any? = null
        override fun render(model: Any) {
            val requestState = (model as PhoneInputState).phoneInputRequestState
            val previous = previousRequestState
            previousRequestState = requestState
            // Same scheme as the button: the first model and every change of request state update
            // visibility.
            if (previous == null || requestState != previous) {
                binding.phoneProgressBar.root.visibility =
                    if (requestState.isLoad()) View.VISIBLE else View.GONE
            }
        }
    }

    renderers.renderers.add(loadingOverlayBinder)

    return renderers
}
