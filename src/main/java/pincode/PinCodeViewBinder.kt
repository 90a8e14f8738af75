/*
 * Builds the PIN entry screen for a PinCodeComponent and wires it in both directions. Keyboard,
 * subtitle, dim-area and back events call component methods, while component state comes back
 * through a diff-based renderer that updates only the view parts whose values changed. The soft
 * keyboard is kept hidden in two ways: once after a 300 ms delay, and through the window soft
 * input mode, which is set to always hidden on lifecycle create and back to visible on destroy.
 * The component's child stack is shown inside the root overlay layout.
 */
package pincode

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.arkivanov.essenty.lifecycle.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.ui.confirm3.inflateConfirmCancel
import ui.pin.PinScreenBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pincode.PinCodeComponent
import app.pincode2.PinCodeVerificationState
import throttle.lastClickTime
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.inflatePinScreen(rib: PinCodeComponent): View {
    val view = PinScreenBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(view)

    // Hides the system keyboard once the screen has settled
    MainScope().launch {
        delay(300)
        // The window comes from the parent context when it is an Activity; otherwise only one
        // wrapper level is unwrapped, and its base context is cast to Activity.
        val window: Window = if (parent.context is Activity) {
            (parent.context as Activity).window
        } else if (parent.context is ContextWrapper) {
            ((parent.context as ContextWrapper).baseContext as Activity).window
        } else {
            throw IllegalStateException("You must call a window directly from activity")
        }
        WindowInsetsControllerCompat(window, parent).hide(WindowInsetsCompat.Type.ime())
    }

    view.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(top = true, bottom = true)
        }
    }

    view.pinKeyboard.setDigitListener { digit ->
        rib.onDigitEntered(digit)
    }

    view.pinKeyboard.setBiometricListener {
        rib.onSubmit()
    }

    view.pinKeyboard.setBackPressListener {
        rib.onRemoveLastCode()
    }

    // Shows the current PIN right away, before any state update arrives; the cast requires the
    // component state to be a PinCodeVerificationState.
    view.pinCodeView.setPinCode((rib.state.state as PinCodeVerificationState).pinCode)

    // Ignores repeated clicks within 500 ms
    view.subtitleText.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime is shared state from the throttle package. Example: a click at 10_300
        // after one at 10_000 gives 300, which is in range, so it is ignored; a click at 10_600
        // gives 600 and calls onRetry.
        if (elapsedRealtime - lastClickTime !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.onRetry()
        }
    }

    view.root.setOnDimClickListener {
        rib.onBack()
    }
    view.root.addOnBackPressedCallback {
        rib.onBack()
    }

    // The same Activity-or-wrapper window lookup runs on both create and destroy, so the soft
    // input mode is restored on the same window it was changed on.
    lifecycle.subscribe(
        onCreate = {
            val window: Window = if (parent.context is Activity) {
                (parent.context as Activity).window
            } else if (parent.context is ContextWrapper) {
                ((parent.context as ContextWrapper).baseContext as Activity).window
            } else {
                throw IllegalStateException("You must call a window directly from activity")
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        },
        onDestroy = {
            val window: Window = if (parent.context is Activity) {
                (parent.context as Activity).window
            } else if (parent.context is ContextWrapper) {
                ((parent.context as ContextWrapper).baseContext as Activity).window
            } else {
                throw IllegalStateException("You must call a window directly from activity")
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        },
    )
    // Every emitted state goes through the renderer, which skips fields that match the previous
    // render.
    rib.state.observe<PinCodeVerificationState>(lifecycle, observer = renderer::render)

    bindOverlayLayout(this, rib, view.root)
    return view.root
}

/**
 * Shows the active child of the component's stack inside the overlay layout, starting from Idle;
 * each stack change inflates the new active child into the given parent.
 */
private fun bindOverlayLayout(
    host: ViewContext,
    rib: PinCodeComponent,
    layout: RouterOverlayLayout
) = layout.bindRouter(
    rib.childStack,
    host.lifecycle,
    PinCodeComponent.Child.Idle,
) { parent, newStack, _ ->
    when (val child = newStack.active.instance) {
        is PinCodeComponent.Child.RibChild -> parent.addView(
            inflateConfirmCancel(
                child.rib,
            )
        )

        is PinCodeComponent.Child.Idle -> {
            // Idle adds an empty plain View as its content.
            parent.addView(View(context))
        }
    }
}

/**
 * Each diff block compares its getter's value with the one from the previous render and calls its
 * setter only when that value differs.
 */
private fun createRenderer(view: PinScreenBinding): ViewRenderer<PinCodeVerificationState> {
    return diff {
        diff(
            get = PinCodeVerificationState::isBiometricAvailable,
            set = view.pinKeyboard::setBiometricVisible,
        )

        // A filled PIN disables further input on the code view.
        diff(
            get = PinCodeVerificationState::isFilled,
            set = { view.pinCodeView.inputDisabled = it },
        )

        diff(
            get = PinCodeVerificationState::pinCode,
            set = {
                view.pinCodeView.setPinCode(it)
                view.pinKeyboard.setBackPressVisible(it.isNotEmpty())
            },
        )
    }
}
