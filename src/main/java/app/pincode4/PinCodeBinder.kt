/*
 * Builds the pin code screen and wires it to the rib: keypad digits, back press and toolbar
 * navigation call rib methods, and each state from rib.state goes to a composite of two renderers.
 * One tracks the entered code, the other the status, and each redraws only when its value differs
 * from the one it saw last.
 */
package app.pincode4

import strings.OtpStrings
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import composite.CompositeRenderer
import renderer.ModelRenderer
import dev.chrisbanes.insetter.applyInsetter
import pin.PinState
import pinchange.PinCodeRib
import subscription.subscribeRenderer
import android.view.View
import androidx.annotation.StringRes
import viewbinding.PinCodeBinding

fun ViewContext.bindPinCodeView(rib: PinCodeRib): View {
    val viewBinding = PinCodeBinding.inflate(
        layoutInflater,
        parent,
        false
    )
    val modelRenderer = createRenderer(viewBinding)
    viewBinding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            // Pads top and bottom by the status and navigation bar insets.
            padding(false, true, false, true)
        }
    }
    with(viewBinding) {
        keyboard.setDigitListener(rib::onPinCodeInput)
        keyboard.setBackPressListener(rib::onRemoveLastCode)
        // Seeds the dots from the current state before subscribing.
        pinCodeView.setPinCode(rib.state.value.code)
        toolbar.setOnNavigationClickListener(rib::onClosePinCodeChange)
    }
    rib.state.subscribeRenderer(
        lifecycle = lifecycle,
        renderer = modelRenderer::render,
    )
    return viewBinding.root
}

@StringRes
private fun getSubtitleRes(state: PinState.Status) = when (state) {
    PinState.Status.OLD -> OtpStrings.pin_subtitle_old
    else -> OtpStrings.pin_subtitle
}

@StringRes
private fun getTitleRes(state: PinState.Status) = when (state) {
    PinState.Status.OLD -> OtpStrings.pin_title_old
    PinState.Status.NEW -> OtpStrings.pin_title_new
    PinState.Status.CONFIRM -> OtpStrings.pin_title_confirm
}

private fun createRenderer(viewBinding: PinCodeBinding): ModelRenderer<Any> {
    return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        init {
            renderers.add(
                object : ModelRenderer<Any> {
                    private var oldValue: String? = null
                    override fun render(model: Any) {
                        val pinCodeChange = model as PinState
                        val key = pinCodeChange.code
                        // Compares with the last code seen, e.g. "12" then "123" redraws, while
                        // "123" again is skipped.
                        val isModelNew = key != oldValue
                        oldValue = key
                        if (isModelNew) {
                            viewBinding.pinCodeView.setPinCode(key)
                            // The back key shows only while at least one digit is entered, so an
                            // empty code hides it.
                            viewBinding.keyboard.setBackPressVisible(key.isNotEmpty())
                        }
                    }
                }
            )
            renderers.add(
                object : ModelRenderer<Any> {
                    private var oldValue: PinState.Status? = null
                    override fun render(model: Any) {
                        val pinCodeChange = model as PinState
                        val status = pinCodeChange.status
                        val isModelNew = status != oldValue
                        oldValue = status
                        if (isModelNew) {
                            viewBinding.title.text =
                                viewBinding.root.context.getString(getTitleRes(status))
                            viewBinding.hint.text =
                                viewBinding.root.context.getString(getSubtitleRes(status))
                            // Clearing the dots on a status change, e.g. NEW to CONFIRM, does not
                            // reset the code renderer's cached value, so that renderer redraws
                            // only once the state's code itself changes.
                            viewBinding.pinCodeView.clearPin()
                        }
                    }
                }
            )
        }

        // Passes the model on to every registered renderer
        override fun render(model: Any) {
            for (renderer in renderers) {
                renderer.render(model)
            }
        }
    }
}
