/*
 * Builds the phone-number form for a CardPhoneView and returns its root view. It wires the
 * toolbar, input field and button to the rib's callbacks. Masked input results are forwarded to
 * the rib with any prefix text joined in front. Taps on the submit button are throttled. The
 * button's enabled state follows state validity through a composite renderer that runs on every
 * state emission for the ViewContext's lifecycle.
 */
package app.phoneinput

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.changephone.ChangePhoneNumberNewState
import app.selriren.phoneupdate.CardPhoneView
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.value.subscribe
import masks.InputMask
import masks.ResultCallback
import renderer.ModelRenderer
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import app.ui.binding2.FormLayoutBinding
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.bind(
    rib: CardPhoneView,
): View {
    val view = parent
    // Accepts an Activity context, or a ContextWrapper whose base context is an Activity; a
    // wrapper around anything else fails the cast with ClassCastException, and any other context
    // fails through error().
    val window = if (view.context is Activity) {
        (view.context as Activity).window
    } else if (view.context is ContextWrapper) {
        (((view.context as ContextWrapper).baseContext) as Activity).window
    } else {
        error("You must call a window directly from activity")
    }
    // Used only to hide the soft keyboard when the editor action fires while the number is
    // invalid.
    val insetsController = WindowInsetsControllerCompat(window, view)
    val binding = FormLayoutBinding.inflate(layoutInflater, parent, false)
    val viewRenderer = createRenderer(binding)

    /**
     *               Window insets support
     */
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.toolbar.setOnNavigationClickListener(rib::onBackClicked)
    binding.input.run {
        text = rib.state.value.newPhoneNumber
        requestFocus()
        setInputMask(
            InputMask.PhoneMask,
            object : ResultCallback {
                override fun onResult(valid: Boolean, formatted: String, allCharacters: String) {
                    // The rib receives allCharacters rather than the formatted display text, with
                    // prefixText prepended when it is set.
                    rib.onPhoneNumberEntered(prefixText?.let { "$it$allCharacters" } ?: allCharacters)
                }
            },
        )
        setEditorActionListener {
            val newPhoneNumberModel = rib.state.value
            // The keyboard's action key submits only a valid number; otherwise it just dismisses
            // the keyboard, so the user sees the field again.
            if (newPhoneNumberModel.isNewPhoneNumberValid) {
                rib.onSubmitClicked()
            } else {
                insetsController.hide(WindowInsetsCompat.Type.ime())
            }
        }
    }
    binding.button.setOnClickListener {
        val newTime = SystemClock.elapsedRealtime()
        // A tap counts only when the gap since the last recorded tap is outside 0..500 ms. For
        // example, a last tap at 1000 and a new one at 1400 gives 400, which is ignored, while
        // 1600 submits and records 1600.
        if (ClickThrottle.lastClickTime().let { newTime - it !in 0L..500L }) {
            ClickThrottle.updateLastClickTime(newTime)
            rib.onSubmitClicked()
        }
    }

    // Every state emission is passed to the composite renderer while the lifecycle-bound
    // subscription is active.
    rib.state.subscribe(lifecycle) {
        viewRenderer.render(it)
    }

    return binding.root
}

private fun createRenderer(binding: FormLayoutBinding): ModelRenderer<Any> {
    // render passes the same model to each child renderer in list order.
    val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }
    val continueButton = binding.button
    renderer.renderers
        .add(
            object : ModelRenderer<Any> {
                // null means nothing has been rendered yet, so the first render always writes
                // isEnabled.
                private var lastIsValid: Any? = null

                // Touches the button only when the validity flag changes
                override fun render(model: Any) {
                    // The cast throws ClassCastException if the model is not a
                    // ChangePhoneNumberNewState.
                    val isValid = (model as ChangePhoneNumberNewState).isNewPhoneNumberValid
                    val previous = lastIsValid
                    lastIsValid = isValid
                    if (previous == null || isValid != previous) {
                        continueButton.isEnabled = isValid
                    }
                }
            },
        )
    return renderer
}
