/*
 * Builds the phone-number entry screen: inflates the form and seeds the input from the current
 * ChangePhoneNumberInputState. It then wires the masked input, keyboard action, toolbar and button
 * to the rib's callbacks. The rib's state, observed for the view's lifecycle, drives a renderer
 * that enables the button only for a complete number.
 */
package app.otp.ui2

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.changephone4.ChangePhoneNumberInputState
import loyalty.phone.PhoneInputView
import app.ui.binding2.FormLayoutBinding
import router.observe
import dev.chrisbanes.insetter.applyInsetter
import masks.InputMask
import masks.ResultCallback
import composite.CompositeRenderer
import renderer.ModelRenderer
import throttle.lastClickTime
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createView(rib: PhoneInputView): View {
    // Activity is itself a ContextWrapper, so its branch must come first; any other wrapper must
    // have an Activity as its base context, or the cast throws.
    val window: Window = when (val context = parent.context) {
        is Activity -> context.window
        is ContextWrapper -> (context.baseContext as Activity).window
        else -> throw IllegalStateException("You must call a window directly from activity")
    }
    val insetsController = WindowInsetsControllerCompat(window, parent)

    val binding = FormLayoutBinding.inflate(
        layoutInflater,
        parent,
        false
    )
    val renderer = createRenderer(binding)
    binding.root.applyInsetter { type(statusBars = true, navigationBars = true) { padding(bottom = true) } }

    val phoneNumberField = binding.input
    phoneNumberField.text = (rib.state.state as ChangePhoneNumberInputState).phoneNumber
    phoneNumberField.setInputMask(InputMask.PhoneMask, object : ResultCallback {
        override fun onResult(complete: Boolean, cleaned: String, cleanedWithPrefix: String) {
            // Prepends the field's prefix when one is set, so prefix "P" with cleaned "123" gives
            // "P123"; without a prefix the cleaned value passes through unchanged.
            val prefixed = phoneNumberField.prefixText?.toString()?.let { prefix -> "$prefix$cleanedWithPrefix" } ?: cleanedWithPrefix
            rib.onPhoneChanged(prefixed)
        }
    })
    phoneNumberField.requestFocus()
    phoneNumberField.setEditorActionListener {
        if ((rib.state.state as ChangePhoneNumberInputState).isPhoneNumberComplete()) {
            rib.onConfirm()
        } else {
            insetsController.hide(WindowInsetsCompat.Type.ime())
        }
    }

    binding.toolbar.setOnNavigationClickListener {
        rib.onDismiss()
    }

    binding.button.setOnClickListener {
        // Ignores clicks that come within 500 ms of the last accepted one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - lastClickTime
        // A negative difference also falls outside the range, so that click is accepted. With the
        // last accepted click at 1000, a click at 1300 is ignored, while one at 1600 is accepted
        // and stored.
        if (sinceLastClick !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.onConfirm()
        }
    }

    rib.state.observe<Any>(lifecycle) { renderer.render(it) }

    return binding.root
}

/**
 * The composite passes every model to each child renderer, in the order the children were added.
 */
private fun createRenderer(binding: FormLayoutBinding): ModelRenderer<Any> {
    val renderers = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }

    val button = binding.button
    renderers.renderers += object : ModelRenderer<Any> {
        private var lastValue: Boolean? = null
        override fun render(model: Any) {
            val isNewValue = (model as ChangePhoneNumberInputState).isPhoneNumberComplete()
            val oldValue = lastValue
            lastValue = isNewValue
            // Because lastValue starts as null, the first render always sets the button; later
            // renders change it only when the value changes, so false, false, true sets false and
            // then true.
            if (oldValue == null || oldValue != isNewValue) {
                button.isEnabled = isNewValue
            }
        }
    }

    return renderers
}
