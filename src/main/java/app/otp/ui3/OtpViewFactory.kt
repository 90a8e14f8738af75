/*
 * Builds the OTP entry screen as an Android View inside a Decompose ViewContext and wires it to
 * the FormView rib. createOtpView finds the host window and inflates the binding. It fills the
 * code field from the current state and sends code entry, toolbar and resend events to rib. It
 * then observes state for the view's lifecycle and passes each state to the diff-based renderer
 * from createRenderer. On the first resume, a delayed runnable asks the insets controller to show
 * the IME.
 */
package app.otp.ui3

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.otp.resend.DraveRioOtpState
import app.verification.FormView
import colors.OtpColors
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import app.model2.formatPhoneNumber
import router.observe
import strings.OtpStrings
import throttle.ClickThrottle
import ui.binding2.OtpScreenBinding

fun ViewContext.createOtpView(rib: FormView): View {
    // Activity is checked before ContextWrapper because an Activity is itself a ContextWrapper. A
    // wrapper whose baseContext is not an Activity fails the cast with ClassCastException rather
    // than reaching the else branch.
    val window: Window =
        when (parent.context) {
            is Activity -> (parent.context as Activity).window
            is ContextWrapper -> ((parent.context as ContextWrapper).baseContext as Activity).window
            else -> throw IllegalStateException("You must call a window directly from activity")
        }
    val insetsController = WindowInsetsControllerCompat(window, parent)
    val binding = OtpScreenBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)
    // Shows the keyboard shortly after the screen is resumed for the first time.
    lifecycle.doOnResume(isOneTime = true) {
        parent.postDelayed(DelayedRecoveryRunnable(insetsController), /* delayMillis = */ 250L)
    }
    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(top = true, bottom = true)
        }
    }
    binding.otpView.apply {
        requestFocus()
        // The initial code comes from the current state. A state that is not a DraveRioOtpState
        // throws ClassCastException here.
        setOtpCode((rib.state.state as DraveRioOtpState).otpCode)
        // Every code change goes straight to rib.submitOtp, and no length check is made here.
        addCodeChangedListener { otpCode -> rib.submitOtp(otpCode) }
    }
    binding.toolbar.setOnNavigationClickListener(rib::load)
    binding.subtitleView.setOnClickListener(ClickThrottle.throttledClick { rib.resendCode() })
    rib.state.observe<DraveRioOtpState>(lifecycle) { state -> renderer.render(state) }
    return binding.root
}

/**
 * Each diff block runs its setter on the first render. After that it runs only when its selected
 * property differs from the previous state, so widgets tied to unchanged fields are left
 * untouched.
 */
private fun createRenderer(binding: OtpScreenBinding): ViewRenderer<DraveRioOtpState> =
    diff {
        diff(
            get = DraveRioOtpState::otpCode,
            set = { otpCode ->
                if (otpCode.isNullOrEmpty()) {
                    binding.otpView.setOtpCode(null)
                }
            },
        )
        diff(
            get = DraveRioOtpState::codeExpirationCountdown,
            set = { countdown ->
                val text =
                    if (!countdown.isFinished) {
                        binding.root.context.getString(OtpStrings.otp_resend_timer, countdown.time)
                    } else {
                        binding.root.context.getString(OtpStrings.otp_resend_code)
                    }
                binding.subtitleView.text = text
            },
        )
        diff(
            get = DraveRioOtpState::canResend,
            set = { canResend ->
                val color = if (canResend) OtpColors.text_primary else OtpColors.text_disabled
                binding.subtitleView.isEnabled = canResend
                binding.subtitleView.setTextColor(
                    ContextCompat.getColor(binding.root.context, color),
                )
            },
        )
        diff(
            get = DraveRioOtpState::addNorviTecRequestState,
            set = { actionState ->
                if (actionState.isLoad) binding.otpView.disableInput() else binding.otpView.enableInput()
                binding.subtitleView.isClickable = !actionState.isLoad
                binding.contentBinding.root.isVisible = actionState.isLoad
            },
        )
        diff(
            get = DraveRioOtpState::aldaTiaUserData,
            set = { aldaTiaUserData ->
                binding.titleView.text =
                    binding.root.context.getString(
                        OtpStrings.otp_code_sent_to,
                        formatPhoneNumber(aldaTiaUserData.phoneNumber ?: ""),
                    )
            },
        )
    }

private class DelayedRecoveryRunnable(private val controller: WindowInsetsControllerCompat) : Runnable {
    override fun run() {
        controller.show(WindowInsetsCompat.Type.ime())
    }
}
