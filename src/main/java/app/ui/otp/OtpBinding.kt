/*
 * Builds the OTP entry screen and wires it to an OtpPresenter. Code edits, back navigation and
 * throttled resend clicks go to the presenter. Each state value the presenter publishes goes
 * through a composite renderer. That renderer holds five sub-renderers; each remembers the last
 * value of one state field and updates its views only when that value changes. On the first resume
 * the keyboard is requested after a delay, and the state subscription is bound to the view
 * context's lifecycle.
 */
package app.ui.otp

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import throttle.ClickThrottle
import colors.OtpColors
import app.ui.binding6.OtpScreenBinding
import dev.chrisbanes.insetter.applyInsetter
import auth.otp.OtpPresenter
import auth.otp2.AuthOtpCodeInputState
import strings.OtpStrings

/**
 * Returns the inflated root without attaching it, because inflate is given false for attachToRoot;
 * the caller adds it to parent.
 */
fun ViewContext.setUpOtpView(rib: OtpPresenter): View {
    val windowToUse: Window
    val currentActivity = parent.context
    // Resolves the window through the parent's context: directly if it is an Activity, otherwise
    // through one ContextWrapper layer, whose base context is cast to Activity and throws
    // ClassCastException if it is not one.
    if (currentActivity is Activity) {
        windowToUse = (parent.context as Activity).window
    } else if (currentActivity is ContextWrapper) {
        windowToUse = ((parent.context as ContextWrapper).baseContext as Activity).window
    } else {
        throw IllegalStateException("You must call a window directly from activity")
    }

    val insetsWindowController = WindowInsetsControllerCompat(windowToUse, parent)
    val binding: OtpScreenBinding = OtpScreenBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)
    val lifecycle = this.lifecycle
    val observer = object : Lifecycle.Callbacks {
        // Unsubscribing first means later resumes do nothing, so the keyboard is requested only
        // once per view.
        override fun onResume() {
            // One-time callback: unsubscribes itself before acting
            lifecycle.unsubscribe(this)
            // The IME show request runs 250 ms after the resume, not immediately.
            parent.postDelayed(
                Runnable { insetsWindowController.show(WindowInsetsCompat.Type.ime()) },
                250L
            )
        }
    }
    lifecycle.subscribe(observer)

    // Pads the root for the window insets
    binding.root.applyInsetter {
        // Bars and IME insets all pad only the top and bottom, so the bottom padding grows while
        // the keyboard is open.
        type(navigationBars = true, statusBars = true, ime = true) {
            padding(left = false, top = true, right = false, bottom = true)
        }
    }

    val otpView = binding.otpView
    otpView.requestFocus()
    // Seeds the field with the presenter's current code before any state subscription exists.
    otpView.setOtpCode(rib.state.value.otpCode)
    otpView.addCodeChangedListener { code ->
        rib.onOtpCodeChanged(code)
    }
    binding.toolbar.setOnNavigationClickListener {
        rib.onOpenPhoneNumberInput()
    }
    // The subtitle text also acts as the resend button; the renderers below set its text,
    // visibility, enabled state and clickability.
    val resendOtpCodeTextView = binding.subtitleText
    resendOtpCodeTextView.setOnClickListener { _ ->
        // Ignores clicks that come within 500 ms of the previous one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
        // The last-click time is kept in ClickThrottle, not per view. Example: last click at
        // 10,000 ms and this one at 10,400 gives a gap of 400, so the click is dropped; at 10,501
        // it passes. A negative gap is not treated as recent.
        if (0L <= sinceLastClick && sinceLastClick < 501L) return@setOnClickListener
        // Only accepted clicks update the timestamp, so dropped clicks do not extend the window.
        ClickThrottle.updateLastClickTime(elapsedRealtime)
        rib.onResendOtpCodeClick()
    }

    rib.state.subscribe(
        lifecycle = this.lifecycle
    ) {
        renderer.render(it)
    }

    return binding.root
}

/**
 * render forwards every model to each sub-renderer held in binders.
 */
private fun createRenderer(binding: OtpScreenBinding): ViewRenderer<AuthOtpCodeInputState> {
    // Sub-renderers run in the order they are added, and several of them write to the same
    // subtitle view.
    val diffRenderer =
        object : ViewRenderer<AuthOtpCodeInputState> {
            val binders = ArrayList<ViewRenderer<AuthOtpCodeInputState>>()

            override fun render(model: AuthOtpCodeInputState) {
                for (renderer in binders) {
                    renderer.render(model)
                }
            }
        }

    // Clearing the OTP code view when the code is empty
    diffRenderer.binders.add(object : ViewRenderer<AuthOtpCodeInputState> {
        // Starts as null, so the first render always passes the change check; each sub-renderer
        // below uses the same scheme.
        private var lastOtpCode: Any? = null

        override fun render(model: AuthOtpCodeInputState) {
            val otpCode = model.otpCode
            val lastOtpCode = this.lastOtpCode
            this.lastOtpCode = otpCode

            // Clears the field only when the code changed and is now null or empty. A non-empty
            // code from the presenter is not pushed back into the field. While the code stays
            // null, lastOtpCode also stays null, so every render clears the field again.
            if ((lastOtpCode == null || otpCode != lastOtpCode) &&
                (otpCode == null || otpCode.isEmpty())
            ) {
                binding.otpView.setOtpCode(null)
            }
        }
    })

    // Rendering resend countdown text
    diffRenderer.binders.add(object : ViewRenderer<AuthOtpCodeInputState> {
        private var lastCountdown: Any? = null

        override fun render(model: AuthOtpCodeInputState) {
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
                // 8 and 0 are View.GONE and View.VISIBLE, so the subtitle is hidden whenever time
                // is null, whatever isFinished says.
                binding.subtitleText.setVisibility(
                    if (expirationCountdown.time == null) 8 else 0
                )
                binding.subtitleText.setText(string)
            }
        }
    })

    // Rendering can resend otp code
    diffRenderer.binders.add(object : ViewRenderer<AuthOtpCodeInputState> {
        private var lastEnabled: Any? = null

        override fun render(model: AuthOtpCodeInputState) {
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
                // Enabled state and text color are switched together, and the color resource is
                // resolved through the root's context.
                binding.subtitleText.setEnabled(canResendOtpCode)
                binding.subtitleText.setTextColor(ContextCompat.getColor(binding.root.context, color))
            }
        }
    })

    // Rendering loading
    diffRenderer.binders.add(object : ViewRenderer<AuthOtpCodeInputState> {
        private var lastLoginRequestState: Any? = null

        override fun render(model: AuthOtpCodeInputState) {
            val loginRequestState = model.loginRequestState
            val lastLoginRequestState = this.lastLoginRequestState
            this.lastLoginRequestState = loginRequestState

            if (lastLoginRequestState == null || loginRequestState != lastLoginRequestState) {
                // While a login request loads, code input is disabled, the subtitle stops taking
                // clicks and the included loading layout is shown.
                if (loginRequestState.isLoad) {
                    binding.otpView.disableInput()
                } else {
                    binding.otpView.enableInput()
                }
                binding.subtitleText.setClickable(!loginRequestState.isLoad)
                val loadingBinding = binding.includedBinding
                loadingBinding.root.setVisibility(
                    if (loginRequestState.isLoad) 0 else 8
                )
            }
        }
    })

    // Rendering phone number
    diffRenderer.binders.add(object : ViewRenderer<AuthOtpCodeInputState> {
        private var lastPhone: Any? = null

        override fun render(model: AuthOtpCodeInputState) {
            val phoneNumber = model.phoneNumber
            val lastPhone = this.lastPhone
            this.lastPhone = phoneNumber

            if (lastPhone == null || phoneNumber != lastPhone) {
                val titleTextView: TextView = binding.titleText
                val text =
                    binding.root.context.getString(OtpStrings.codeSentToPhone, phoneNumber)
                // The phone number is formatted into the string resource as given, with no further
                // formatting here.
                titleTextView.setText(text)
            }
        }
    })

    // The composite is returned; the caller passes each state value to it.
    return diffRenderer
}
