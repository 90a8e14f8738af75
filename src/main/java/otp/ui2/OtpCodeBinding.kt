/*
 * Inflates the OTP code entry screen and wires it to an OtpVerificationContract. bindOtpView finds
 * the hosting Activity's window so it can show the keyboard after the first resume. It fills the
 * code field from the current state and sends code edits, back navigation and resend clicks to the
 * contract. It also observes state for the lifecycle. createRenderer turns each state into view
 * updates and runs each block only when the value it selects changes. DelayedInsetsRunnable is the
 * posted task that asks the window to show the IME.
 */
package otp.ui2

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.factory4.OtpVerificationContract
import app.norvitec.verification.CardCreateOtpCodeInputState
import app.ui.binding4.OtpBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import colors.OtpColors
import strings.OtpStrings
import throttle.ClickThrottle

fun ViewContext.bindOtpView(
    rib: OtpVerificationContract,
): View {
    val rootView = parent
    // Takes the window straight from the context or, for a ContextWrapper, from its base context
    // cast to Activity; any other context fails here with an error.
    val window = when {
        rootView.context is Activity -> (rootView.context as Activity).window
        rootView.context is ContextWrapper -> ((rootView.context as ContextWrapper).baseContext as Activity).window
        else -> error("You must call a window directly from activity")
    }
    val insetsController = WindowInsetsControllerCompat(
        window,
        rootView
    )
    val binding = OtpBinding.inflate(
        layoutInflater,
        parent,
        false
    )
    val compositeRenderer = createRenderer(binding)
    lifecycle.doOnResume(isOneTime = true) {
        // Shows the keyboard once, shortly after the screen is resumed.
        parent.postDelayed(
            DelayedInsetsRunnable(
                insetsController = insetsController
            ),
            250L
        )
    }
    binding.root.applyInsetter {
        type(true, true, true) {
            padding(false, true, false, true)
        }
    }
    binding.otpCodeView.run {
        requestFocus()
        // Fills the field from the state present at bind time, because the renderer below only
        // clears the code and never writes a non-empty one.
        setOtpCode((rib.state.state as CardCreateOtpCodeInputState).otpCode)
        addCodeChangedListener { otpCode ->
            rib.submitCode(otpCode)
        }
    }
    binding.toolbar.setOnNavigationClickListener(rib::reset)
    binding.subtitleView.setOnClickListener {
        // Ignores clicks that follow the previous one within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A negative gap is also accepted. If the last click was at 1000 ms, a click at 1400 ms is
        // dropped, while a click at 1501 ms resends and becomes the new reference time.
        if (sinceLastClick < 0L || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.resend()
        }
    }
    rib.state.observe<CardCreateOtpCodeInputState>(
        lifecycle,
        observer = compositeRenderer::render
    )
    return binding.root
}

private fun createRenderer(
    binding: OtpBinding,
): ViewRenderer<CardCreateOtpCodeInputState> = diff {
    // Only a null or empty code reaches the view, which then clears it; a non-empty code is left
    // as the field shows it.
    diff(get = { it.otpCode }) { code ->
        if (code.isNullOrEmpty()) {
            binding.otpCodeView.setOtpCode(null)
        }
    }
    diff(get = { it.codeExpirationCountdown }) { item ->
        binding.subtitleView.text = when {
            !item.isFinished -> binding.root.context.getString(
                OtpStrings.resendCountdown,
                item.time
            )

            else -> binding.root.context.getString(
                OtpStrings.resendCode
            )
        }
    }
    diff(get = { it.isResendAvailable() }) { item ->
        val colorId = when {
            item -> OtpColors.resendAvailable
            else -> OtpColors.resendUnavailable
        }
        binding.subtitleView.isEnabled = item
        binding.subtitleView.setTextColor(
            ContextCompat.getColor(binding.root.context, colorId)
        )
    }
    // While a confirm request loads, input is locked, the resend text stops taking clicks and the
    // codeContainer layout is shown; otherwise all three revert.
    diff(get = { it.confirmRequestState }) { item ->
        if (item.isLoad) {
            binding.otpCodeView.disableInput()
        } else {
            binding.otpCodeView.enableInput()
        }
        binding.subtitleView.isClickable = !item.isLoad
        binding.codeContainer.root.run {
            visibility = when {
                item.isLoad -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
    diff(get = { it.phoneNumber }) { item ->
        binding.titleView.text = binding.root.context.getString(
            OtpStrings.codeSentToPhone,
            item
        )
    }
}

class DelayedInsetsRunnable(
    private val insetsController: WindowInsetsControllerCompat,
) : Runnable {
    override fun run() {
        insetsController.show(WindowInsetsCompat.Type.ime())
    }
}
