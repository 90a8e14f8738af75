/*
 * Builds the voucher entry view for a RedeemScreen. It finds the hosting Activity's window so the
 * keyboard can be hidden, and inflates the layout with system bar padding. It wires the input
 * field and buttons to the screen's callbacks. It also subscribes a composite renderer to the
 * screen's state for the view lifecycle. That renderer hands each state to three child renderers,
 * and each child keeps its last value so it touches its view only when that value changes.
 */
package voucher8

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import composite.CompositeRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import databinding.VoucherBinding
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import renderer.ModelRenderer
import throttle.lastClickTime
import app.result2.CheckVoucherDataInputState
import app.voucher4.RedeemScreen

internal fun ViewContext.bindVoucherView(
    rib: RedeemScreen
): View {
    // The context must be an Activity, or a ContextWrapper whose baseContext is an Activity. Any
    // other wrapped context fails the cast with ClassCastException, and every other context throws
    // IllegalStateException.
    val window = when (parent.context) {
        is Activity -> (parent.context as Activity).window
        is ContextWrapper -> ((parent.context as ContextWrapper)
            .baseContext as Activity)
            .window
        else -> error("You must call a window directly from activity")
    }
    // The controller is used only to hide the keyboard when the editor action fires with an
    // invalid code.
    val windowInsetsController = WindowInsetsControllerCompat(window, parent)
    // With attachToParent false the inflated root is not added to parent here; it is returned to
    // the caller.
    val binding = VoucherBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    val mainRenderer = buildVoucherRenderer(binding)

    // Adds top and bottom padding equal to the status and navigation bar insets.
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.voucherInput.apply {
        // The stored code is assigned before the text listener is registered, so that listener is not
        // yet attached when the text is set.
        this.text = rib.state.value.voucherCode
        this.setEndIconClickAction(rib::dismiss)
        this.addTextChangeListener(rib::submitCode)
        this.setEditorActionListener {
            // The keyboard action confirms only when the code length is valid. Otherwise it just
            // hides the keyboard, so an invalid code never reaches confirm this way.
            if (rib.state.value.isVoucherCodeLengthValid) {
                rib.confirm()
            } else {
                windowInsetsController.hide(WindowInsetsCompat.Type.ime())
            }
        }
    }

    binding.closeButton.apply {
        this.setOnClickListener {
            rib.onClose()
        }
    }

    // Clicks that follow the previous one within 500 ms are ignored
    binding.checkVoucherButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime is a top-level value from the throttle package, so any other code that
        // uses it shares this window. With lastClickTime 1000, a click at 1300 gives 300 and is
        // ignored. A click at 1600 gives 600, so it confirms and stores 1600. A negative
        // difference also falls outside the range and confirms.
        val elapsed = elapsedRealtime - lastClickTime
        if (elapsed !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.confirm()
        }
    }

    // Rendering stops with the view lifecycle. Each state value is passed to the composite
    // renderer.
    rib.state.subscribe(
        lifecycle,
        observer = mainRenderer::render
    )

    return binding.root
}

private fun buildVoucherRenderer(
    binding: VoucherBinding
): ModelRenderer<CheckVoucherDataInputState> {
    // Passes every model on to all child renderers
    val compositeRenderer = object : CompositeRenderer<CheckVoucherDataInputState>(), ModelRenderer<CheckVoucherDataInputState> {
        override fun render(model: CheckVoucherDataInputState) {
            for (renderer in renderers) {
                renderer.render(model)
            }
        }
    }

    // Each child renderer updates its view only when its value differs from the previous model
    val checkVoucherButton = binding.checkVoucherButton
    compositeRenderer.renderers.add(object : ModelRenderer<CheckVoucherDataInputState> {
        // A null previous value makes the first render always apply. For example, inputs true,
        // true, false enable the button, skip the second render, then disable it.
        private var previous: Boolean? = null

        override fun render(model: CheckVoucherDataInputState) {
            val isValid = model.isVoucherCodeLengthValid
            val last = previous
            previous = isValid
            if (last == null || isValid != last) {
                checkVoucherButton.isEnabled = isValid
            }
        }
    })

    compositeRenderer.renderers.add(object : ModelRenderer<CheckVoucherDataInputState> {
        private var previous: Boolean? = null

        override fun render(model: CheckVoucherDataInputState) {
            val isLoading = model.responseIsLoading
            val last = previous
            previous = isLoading
            if (last == null || isLoading != last) {
                // GONE hides the loading layout and also frees its layout space.
                binding.loadingLayout.root.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    })

    compositeRenderer.renderers.add(object : ModelRenderer<CheckVoucherDataInputState> {
        private var previous: String? = null

        override fun render(model: CheckVoucherDataInputState) {
            val code = model.codeFromScanner
            val last = previous
            previous = code
            // previous is updated even for null, so a null scanner code never clears the input. A
            // repeated code is not re-applied, but the sequence "A", null, "A" writes "A" twice.
            if ((last == null || code != last) && code != null) {
                binding.voucherInput.text = code
            }
        }
    })

    return compositeRenderer
}
