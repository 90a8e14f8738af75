package app.ui.otp

import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import N0.d_2
import T0.g_2
import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.D0_2
import androidx.core.view.b1_2
import throttle.ClickThrottle
import colors.OtpColors
import app.ui.binding6.OtpScreenBinding
import l7.e_2
import auth.otp.OtpPresenter
import auth.otp2.AuthOtpCodeInputState
import strings.OtpStrings

/**
 * Requires the parent's context to be an Activity or a ContextWrapper whose baseContext is one.
 * Any other context throws IllegalStateException. A wrapper over a non-Activity fails the cast.
 */
fun c_2.setUpOtpView(rib: OtpPresenter): View {
    val windowToUse: Window
    val currentActivity = parent.context
    if (currentActivity is Activity) {
        windowToUse = (parent.context as Activity).window
    } else if (currentActivity is ContextWrapper) {
        windowToUse = ((parent.context as ContextWrapper).baseContext as Activity).window
    } else {
        throw IllegalStateException("You must call a window directly from activity")
    }

    val insetsWindowController = b1_2(windowToUse, parent)
    val binding: OtpScreenBinding = OtpScreenBinding.inflate(d_2.c(this), parent, false)
    val renderer = createRenderer(binding)
    val lifecycle = this.lifecycle
    val observer = object : com.arkivanov.essenty.lifecycle.c_2.a_2 {
        override fun i() {
            // One-time callback: unsubscribes itself before acting
            lifecycle.a(this)
            // Posted to parent, so it runs on the main thread 250 ms after the callback returns
            // rather than inside it.
            parent.postDelayed(
                Runnable { insetsWindowController.d(D0_2.m_2.c()) },
                250L
            )
        }
    }
    lifecycle.b(observer)

    // Pads the root for the window insets
    e_2.a(binding.root) {
        d(true, true, true) {
            c(false, true, false, true)
        }
    }

    val otpView = binding.otpView
    otpView.requestFocus()
    // Seeded before the listener is attached, so the initial code is never echoed back to
    // onOtpCodeChanged.
    otpView.setOtpCode(rib.state.b().otpCode)
    otpView.addCodeChangedListener { code ->
        rib.onOtpCodeChanged(code)
    }
    binding.toolbar.setOnBackClickListener {
        rib.onOpenPhoneNumberInput()
    }
    val resendOtpCodeTextView = binding.resendOtpCodeTextView
    resendOtpCodeTextView.setOnClickListener { _ ->
        // Ignores clicks that come within 500 ms of the previous one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
        // The block covers 0 to 500 ms inclusive. A negative difference, with the stored time
        // ahead of now, lets the click through.
        if (0L <= sinceLastClick && sinceLastClick < 501L) return@setOnClickListener
        // Stamped only for accepted clicks, so repeated tapping cannot extend the blocked window.
        ClickThrottle.updateLastClickTime(elapsedRealtime)
        rib.onResendOtpCodeClick()
    }

    g_2.b(
        rib.state,
        this.lifecycle
    ) {
        // Each sub-renderer below touches views only when its own field differs from the previous
        // model.
        renderer.a(it)
    }

    return binding.root
}

/**
 * a() forwards every model to each sub-renderer held in b().
 */
private fun createRenderer(binding: OtpScreenBinding): c1.a_2<AuthOtpCodeInputState> {
    val diffRenderer =
        object : b1.a_2<AuthOtpCodeInputState>(), c1.a_2<AuthOtpCodeInputState> {
            override fun a(model: AuthOtpCodeInputState) {
                for (renderer in b()) {
                    renderer.a(model)
                }
            }
        }

    // Clearing the OTP code view when the code is empty
    diffRenderer.b().add(object : c1.a_2<AuthOtpCodeInputState> {
        // Starts null so the first model always passes the change check.
        private var lastOtpCode: Any? = null

        override fun a(model: AuthOtpCodeInputState) {
            val otpCode = model.otpCode
            val lastOtpCode = this.lastOtpCode
            this.lastOtpCode = otpCode

            // Only a change to null or empty clears the view. Non-empty codes are never pushed
            // back into it.
            if ((lastOtpCode == null || otpCode != lastOtpCode) &&
                (otpCode == null || otpCode.isEmpty())
            ) {
                binding.otpView.setOtpCode(null)
            }
        }
    })

    // Rendering resend countdown text
    diffRenderer.b().add(object : c1.a_2<AuthOtpCodeInputState> {
        private var lastCountdown: Any? = null

        override fun a(model: AuthOtpCodeInputState) {
            val expirationCountdown = model.codeExpirationCountdown
            val lastCountdown = this.lastCountdown
            this.lastCountdown = expirationCountdown

            if (lastCountdown == null || expirationCountdown != lastCountdown) {
                val isFinished = expirationCountdown.isFinished
                val string: String
                if (!isFinished) {
                    string = binding.root.context.getString(
                        OtpStrings.resendCountdown,
                        *arrayOf(expirationCountdown.time)
                    )
                } else {
                    string = binding.root.context.getString(OtpStrings.resendCode)
                }
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. A null time hides the text even
                // though it is still set.
                binding.resendOtpCodeTextView.setVisibility(
                    if (expirationCountdown.time == null) 8 else 0
                )
                binding.resendOtpCodeTextView.setText(string)
            }
        }
    })

    // Rendering can resend otp code
    diffRenderer.b().add(object : c1.a_2<AuthOtpCodeInputState> {
        private var lastEnabled: Any? = null

        override fun a(model: AuthOtpCodeInputState) {
            val canResendOtpCode = model.canResendOtpCode()
            val lastEnabled = this.lastEnabled
            this.lastEnabled = canResendOtpCode

            if (lastEnabled == null || canResendOtpCode != lastEnabled) {
                val color: Int =
                    if (canResendOtpCode) {
                        OtpColors.resendEnabled
                    } else {
                        OtpColors.resendDisabled
                    }
                // Enabled state and colour always switch together. Updating one without the other
                // leaves them out of step.
                binding.resendOtpCodeTextView.setEnabled(canResendOtpCode)
                binding.resendOtpCodeTextView.setTextColor(ContextCompat.getColor(binding.root.context, color))
            }
        }
    })

    // Rendering loading
    diffRenderer.b().add(object : c1.a_2<AuthOtpCodeInputState> {
        private var lastLoginRequestState: Any? = null

        override fun a(model: AuthOtpCodeInputState) {
            val loginRequestState = model.loginRequestState
            val lastLoginRequestState = this.lastLoginRequestState
            this.lastLoginRequestState = loginRequestState

            if (lastLoginRequestState == null || loginRequestState != lastLoginRequestState) {
                // Loading disables input, makes resend non-clickable and shows the included
                // loading layout.
                if (loginRequestState.isLoad) {
                    binding.otpView.disableInput()
                } else {
                    binding.otpView.enableInput()
                }
                // A touch click needs both this flag and the enabled flag set by the resend
                // renderer. Either one alone blocks it.
                binding.resendOtpCodeTextView.setClickable(!loginRequestState.isLoad)
                val loadingBinding = binding.includedBinding
                loadingBinding.root.setVisibility(
                    if (loginRequestState.isLoad) 0 else 8
                )
            }
        }
    })

    // Rendering phone number
    diffRenderer.b().add(object : c1.a_2<AuthOtpCodeInputState> {
        private var lastPhone: Any? = null

        override fun a(model: AuthOtpCodeInputState) {
            val phoneNumber = model.phoneNumber
            val lastPhone = this.lastPhone
            this.lastPhone = phoneNumber

            // The first model always sets the title. A null phone number is formatted into the
            // string as is.
            if (lastPhone == null || phoneNumber != lastPhone) {
                val titleTextView: TextView = binding.titleText
                val text =
                    binding.root.context.getString(OtpStrings.codeSentToPhone, phoneNumber)
                titleTextView.setText(text)
            }
        }
    })

    return diffRenderer
}
