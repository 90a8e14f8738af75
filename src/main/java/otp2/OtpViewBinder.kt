/*
 * Builds the OTP entry screen for a phone-number change: it inflates the layout, wires its views
 * to the presenter, shows the keyboard on the first resume and redraws the views from each state
 * the presenter emits. Rendering goes through one composite renderer whose child renderers each
 * handle one field of ChangePhoneNumberOtpInputState. Each child keeps the last value it saw and
 * touches its views only on the first render or when that value changes.
 */
package otp2

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import router.observe
import throttle.lastClickTime
import colors.OtpColors
import com.arkivanov.essenty.lifecycle.Lifecycle
import composite.CompositeRenderer
import app.ui.binding2.OtpLayoutBinding
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.changephone.otp.ChangePhoneNumberOtpInputState
import app.changephone.otp.ChangePhoneNumberOtpInputState.CodeExpirationCountdown
import app.changephone.otp.ChangePhoneNumberOtpInputState.ChangePhoneRequestState
import app.otp2.OtpPresenter
import renderer.ModelRenderer
import strings.OtpStrings

fun ViewContext.attachOtpView(
    rib: OtpPresenter
): View {
    val context = parent.context
    // Needs an Activity, or a ContextWrapper whose baseContext is an Activity; any other context
    // throws IllegalStateException.
    val window: Window = when (context) {
        is Activity -> (parent.context as Activity).window
        is ContextWrapper -> ((parent.context as ContextWrapper).baseContext as Activity).window
        else -> throw IllegalStateException("You must call a window directly from activity")
    }
    val controller = WindowInsetsControllerCompat(window, parent)
    val binding = OtpLayoutBinding.inflate(layoutInflater, parent, false)
    val renderer = binding.createRenderer()
    // The callback unsubscribes itself on its first onResume, so the keyboard is requested once,
    // 250 ms after that resume, and not on later resumes.
    lifecycle.subscribe(object : Lifecycle.Callbacks {
        override fun onResume() {
            if (true) {
                lifecycle.unsubscribe(this)
            }

            parent.postDelayed({
                controller.show(WindowInsetsCompat.Type.ime())
            }, 250L)
        }
    })

    // Pads the root at top and bottom by the status bar, navigation bar and IME insets, so the
    // content stays clear of the system bars and the keyboard.
    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(top = true, bottom = true)
        }
    }

    binding.codeView.apply {
        requestFocus()
        // Assumes the presenter's current state is a ChangePhoneNumberOtpInputState; any other
        // type throws ClassCastException. The code is set before the listener is added, so the
        // listener does not pass this initial value to submitOtp.
        setOtpCode((rib.state.state as ChangePhoneNumberOtpInputState).otpCode)
        addCodeChangedListener(rib::submitOtp)
    }
    binding.toolbar.setOnNavigationClickListener(rib::resendCode)
    binding.subtitle.setOnClickListener {
        // Ignore clicks that come within 500 ms of the previous one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime is shared from the throttle package. Example: last accepted click at 1000
        // ms, new click at 1400 gives 400 and is ignored; at 1501 it gives 501 and is accepted. A
        // negative difference is also accepted.
        val sinceLastClick = elapsedRealtime - lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            lastClickTime = elapsedRealtime
            rib.onDestroy()
        }
    }

    // Observation is bound to the view lifecycle, and every emitted state is passed to the
    // composite renderer.
    rib.state.observe<ChangePhoneNumberOtpInputState>(lifecycle) {
        renderer.render(it)
    }

    return binding.root
}

/**
 * The returned renderer forwards each model to its children in the order they are added.
 */
private fun OtpLayoutBinding.createRenderer(): ModelRenderer<ChangePhoneNumberOtpInputState> {
    val renderer = object : CompositeRenderer<ChangePhoneNumberOtpInputState>(),
        ModelRenderer<ChangePhoneNumberOtpInputState> {
        override fun render(model: ChangePhoneNumberOtpInputState) {
            renderers.forEach { it.render(model) }
        }
    }

    // Clear the code view when the code in the model changes to an empty one
    renderer.renderers.add(object : ModelRenderer<ChangePhoneNumberOtpInputState> {
        // Null until the first render, so the first model always counts as a change.
        private var lastOtpCode: CharSequence? = null

        override fun render(model: ChangePhoneNumberOtpInputState) {
            val otpCode: CharSequence? = model.otpCode
            val previous = lastOtpCode
            lastOtpCode = otpCode
            // Example: previous "1234", new "" clears the view; a second "" is skipped because the
            // value is unchanged. A first render with a null or empty code also clears it.
            if ((previous == null || otpCode != previous) && otpCode.isNullOrEmpty()) {
                codeView.setOtpCode(null)
            }
        }
    })

    // Update resend text when countdown has changed
    renderer.renderers.add(object : ModelRenderer<ChangePhoneNumberOtpInputState> {
        private var countdown: CodeExpirationCountdown? = null

        override fun render(model: ChangePhoneNumberOtpInputState) {
            val newCountdown = model.codeExpirationCountdown
            val previous = countdown
            countdown = newCountdown
            // The subtitle text is set on the first render and again only when the countdown value
            // changes.
            if (previous == null || newCountdown != previous) {
                val context = root.context
                subtitle.text = when {
                    // A running countdown fills the timer string with its time; a finished one
                    // shows the resend string.
                    newCountdown.isFinished -> context.getString(OtpStrings.otp_resend_code)
                    else -> context.getString(OtpStrings.otp_resend_timer, newCountdown.time)
                }
            }
        }
    })

    // Enable the resend text view only when a new code can be sent
    renderer.renderers.add(object : ModelRenderer<ChangePhoneNumberOtpInputState> {
        private var canSend: Boolean? = null

        override fun render(model: ChangePhoneNumberOtpInputState) {
            val newCanSend = model.canSendOtp()
            val previous = canSend
            canSend = newCanSend
            // Enabled state and text color change together, so the subtitle stays enabled only
            // while canSendOtp() returns true.
            if (previous == null || newCanSend != previous) {
                val textColor = if (newCanSend) {
                    OtpColors.otp_resend_active
                } else {
                    OtpColors.otp_resend_inactive
                }
                subtitle.isEnabled = newCanSend
                subtitle.setTextColor(ContextCompat.getColor(root.context, textColor))
            }
        }
    })

    renderer.renderers.add(object : ModelRenderer<ChangePhoneNumberOtpInputState> {
        private var changePhoneRequestState: ChangePhoneRequestState? = null

        override fun render(model: ChangePhoneNumberOtpInputState) {
            val newState = model.changePhoneRequestState
            val previous = changePhoneRequestState
            changePhoneRequestState = newState
            if (previous == null || newState != previous) {
                // While the request is loading, code input is blocked, the subtitle is not
                // clickable and contentBinding's root is visible; once loading ends, all three are
                // reversed.
                if (newState.isLoad) {
                    codeView.disableInput()
                } else {
                    codeView.enableInput()
                }
                subtitle.isClickable = !newState.isLoad
                contentBinding.root.isVisible = newState.isLoad
            }
        }
    })

    renderer.renderers.add(object : ModelRenderer<ChangePhoneNumberOtpInputState> {
        private var newPhoneNumber: String? = null

        override fun render(model: ChangePhoneNumberOtpInputState) {
            val newPhone = model.newPhoneNumber
            val previous = newPhoneNumber
            newPhoneNumber = newPhone
            if (previous == null || newPhone != previous) {
                val context = root.context
                // The title is rebuilt with the new phone number inserted into the code-sent
                // string.
                title.text = context.getString(OtpStrings.otp_code_sent, newPhone)
            }
        }
    })

    return renderer
}
