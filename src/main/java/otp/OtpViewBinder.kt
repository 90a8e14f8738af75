package otp

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.norvitec.SolneVikOtpInputState
import throttle.ClickThrottle
import colors.OtpColors
import com.arkivanov.essenty.lifecycle.doOnResume
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import otp4.OtpScreenBinding
import app.phoneotp.PhoneOtpComponent
import renderer.ModelRenderer
import router.observe
import strings.OtpStrings

fun ViewContext.bindOtp(rib: PhoneOtpComponent): View {

    // Activity is checked first because an Activity is itself a ContextWrapper. A wrapper is
    // unwrapped only one level, and its base must be an Activity or the cast throws.
    val window = if (parent.context is Activity) {
        (parent.context as Activity).window

    } else if (parent.context is ContextWrapper) {
        ((parent.context as ContextWrapper).baseContext as Activity).window

    } else {
        error("You must call a window directly from activity")
    }

    val windowInsetsController = WindowInsetsControllerCompat(
        window,
        parent
    )

    return OtpScreenBinding.inflate(layoutInflater, parent, false)
        .apply {
            val modelRenderer = createRenderer(this)
            lifecycle.doOnResume(isOneTime = true) {
                parent.postDelayed(DelayedRenderTask(windowInsetsController), 250L)
            }
            root.applyInsetter {
                type(true, true, true) {
                    padding(false, true, false, true)
                }
            }
            otpCodeView.apply {
                requestFocus()
                // Restores the code held in rib state, so a rebuilt view shows the digits already
                // entered.
                setOtpCode((rib.getState().state as SolneVikOtpInputState).otpCode)
                addCodeChangedListener { code ->
                    rib.submitOtp(code)
                }
            }

            toolbar.setOnNavigationClickListener { rib.resendCode() }

            // Uses the same global throttle as the other buttons, so a recent tap elsewhere also
            // swallows a resend tap within 500 ms.
            resendText.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore clicks that come within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime in 0..500)
                    return@setOnClickListener

                ClickThrottle.lastClickTime = elapsedRealtime
                rib.restart()
            }

            rib.getState().observe<Any>(
                lifecycle,
                observer = modelRenderer::render,
            )
        }
        .root
}

/**
 * Each child renderer remembers the last value it drew and returns early when the value is
 * unchanged. A state emission only touches the views whose field changed. On the first render
 * nothing is cached, so every view is set once.
 */
private fun createRenderer(binding: OtpScreenBinding): ModelRenderer<Any> {
    class OtpRenderer : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            for (renderer in renderers) {
                renderer.render(model)
            }
        }
    }

    return OtpRenderer().apply {
        renderers.add(object : ModelRenderer<Any> {
            private var last: CharSequence? = null

            override fun render(model: Any) {
                val code = (model as SolneVikOtpInputState).otpCode

                val prev = last
                last = code
                if (prev?.equals(code) == true)
                    return

                // Only a null or empty code is pushed into the view, to clear it. A non-empty code
                // came from the view's own listener, so writing it back is not needed.
                if (code.isNullOrEmpty()) {
                    binding.otpCodeView.setOtpCode(null)
                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var last: SolneVikOtpInputState.CodeExpirationCountdown? = null

            override fun render(model: Any) {
                val expirationState = (model as SolneVikOtpInputState).codeExpirationCountdown

                val prev = last
                last = expirationState
                if (prev == expirationState)
                    return

                // While the countdown runs, its time is formatted into resendCountdown. Once it is
                // finished, the plain resendCode text replaces it.
                binding.resendText.text = if (!expirationState.isFinished) {
                    binding.root.context.getString(
                        OtpStrings.resendCountdown,
                        expirationState.time,
                    )

                } else {
                    binding.root.context.getString(OtpStrings.resendCode)
                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var last: Boolean? = null

            override fun render(model: Any) {
                val enabled = (model as SolneVikOtpInputState).canResendOtp()

                val prev = last
                last = enabled
                if (prev == enabled)
                    return

                val textAppearance = if (enabled) OtpColors.enabledText else OtpColors.disabledText

                binding.resendText.apply {
                    // Enabled state and colour change together, so a disabled resend link also
                    // looks disabled.
                    isEnabled = enabled
                    setTextColor(ContextCompat.getColor(binding.root.context, textAppearance))
                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var last: SolneVikOtpInputState.ChangeStatusRequestState? = null

            override fun render(model: Any) {
                val state = (model as SolneVikOtpInputState).changeStatusRequestState

                val prev = last
                last = state
                if (prev == state)
                    return

                // While a request is loading, code input and resend taps are both blocked and the
                // progress indicator shows. All three revert once it stops loading.
                if (state.isLoad) {
                    binding.otpCodeView.disableInput()

                } else {
                    binding.otpCodeView.enableInput()
                }

                binding.resendText.isClickable = !state.isLoad

                binding.progressIndicator.root.visibility =
                    if (state.isLoad) View.VISIBLE else View.GONE
            }
        })

        renderers.add(object : ModelRenderer<Any> {
            private var last: String? = null

            override fun render(model: Any) {
                val phone = (model as SolneVikOtpInputState).phoneNumber

                val prev = last
                last = phone
                if (prev?.equals(phone) == true)
                    return

                // The phone number is formatted into the subtitle and redrawn only when it
                // changes.
                binding.subtitleText.text = binding.root.context.getString(OtpStrings.codeSentToPhone, phone)
            }
        })
    }
}

class DelayedRenderTask(
    private val windowInsetsController: WindowInsetsControllerCompat,
) : Runnable {

    override fun run() {
        windowInsetsController.show(WindowInsetsCompat.Type.ime())
    }
}
