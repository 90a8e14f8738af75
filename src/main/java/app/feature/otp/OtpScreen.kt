/*
 * Builds the OTP entry screen from a ViewContext and an OtpContract. Typed codes, back navigation
 * and resend clicks go to the contract, and state from contract.state comes back through
 * ChildLifecycleBinder into a composite of five renderers. Each renderer keeps the last value of
 * one state field and updates only its own views. The subtitle serves as both the countdown text
 * and the resend button, and separate renderers set its text, its enabled state and colour, and
 * whether it can be clicked.
 */
package app.feature.otp

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.binding4.OtpBinding
import colors.OtpColors
import com.arkivanov.essenty.lifecycle.Lifecycle
import composite.CompositeRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import dev.chrisbanes.insetter.applyInsetter
import app.lifecycle.ChildLifecycleBinder
import app.loyalty.AddNorviTecOtpState
import app.loyalty.AddNorviTecOtpState.AddCardRequestState
import app.loyalty.AddNorviTecOtpState.CodeExpirationCountdown
import app.otp3.OtpContract
import renderer.ModelRenderer
import strings.OtpStrings
import throttle.ClickThrottle

fun inflateOtpScreen(viewContext: ViewContext, contract: OtpContract): View {
    // An Activity is checked first because it is itself a ContextWrapper; any other wrapper must
    // have an Activity as its base context, or the cast throws.
    val window = when (val ctx = viewContext.parent.context) {
        is Activity -> ctx.window
        is ContextWrapper -> (ctx.baseContext as Activity).window
        else -> error("You must call a window directly from activity")
    }
    val insetsController = WindowInsetsControllerCompat(window, viewContext.parent)

    val binding = OtpBinding.inflate(InflaterUtils.inflater(viewContext), viewContext.parent, false)
    val renderer = createOtpRenderer(binding)

    val lifecycle = viewContext.lifecycle
    lifecycle.subscribe(object : Lifecycle.Callbacks {
        override fun onPause() = Unit
        override fun onDestroy() = Unit
        override fun onCreate() = Unit
        override fun onStart() = Unit
        override fun onStop() = Unit

        // Runs once: the callback removes itself before scheduling the delayed call
        override fun onResume() {
            lifecycle.unsubscribe(this)
            // The code view requested focus during inflation, and the keyboard is shown 250 ms
            // after the first resume.
            viewContext.parent.postDelayed({ insetsController.show(WindowInsetsCompat.Type.ime()) }, 250L)
        }
    })

    binding.root.applyInsetter {
        type(true, true, true) {
            padding(bottom = true)
        }
    }

    binding.otpCodeView.apply {
        requestFocus()
        // The view gets the current code before the listener exists, so this initial value is not
        // sent back through onOtpChanged.
        setOtpCode(contract.state.value.otpCode)
        addCodeChangedListener { otpCode -> contract.onOtpChanged(otpCode) }
    }

    binding.toolbar.setOnNavigationClickListener(contract::onNavigationBackPressed)

    binding.subtitleView.setOnClickListener {
        // Ignores clicks that come within 500 ms of the previous accepted one
        val currentTime = SystemClock.elapsedRealtime()
        val timeDiff = currentTime - ClickThrottle.lastClickTime()
        // For example, if the last accepted click was at 1000 ms, a click at 1300 gives 300 and is
        // dropped, while one at 1600 gives 600 and is accepted; a negative difference also passes.
        if (timeDiff !in 0..500L) {
            ClickThrottle.updateLastClickTime(currentTime)
            contract.onResendClicked()
        }
    }

    // Hands each value of contract.state to the composite renderer under this view's lifecycle.
    ChildLifecycleBinder.bind(contract.state, viewContext.lifecycle, render = renderer::render)

    return binding.root
}

// Each renderer updates its views only when its part of the model has changed
private fun createOtpRenderer(binding: OtpBinding): ModelRenderer<Any> {
    return CompositeOtpRenderer().apply {
        renderers += object : ModelRenderer<Any> {
            private var otpCode: CharSequence? = null
            override fun render(model: Any) {
                model as AddNorviTecOtpState
                val lastOtpCode = otpCode
                otpCode = model.otpCode
                // The renderer only ever clears the view, because typing already updates it. A
                // change from "12" to empty calls setOtpCode(null), while a new non-empty code is
                // left alone. While the code stays null, every render clears the view again,
                // because lastOtpCode stays null.
                if ((lastOtpCode == null || otpCode != lastOtpCode) &&
                    otpCode.isNullOrEmpty()
                ) {
                    binding.otpCodeView.setOtpCode(null)
                }
            }
        }
        renderers += object : ModelRenderer<Any> {
            private var codeExpirationCountdown: CodeExpirationCountdown? = null
            override fun render(model: Any) {
                model as AddNorviTecOtpState
                val current = model.codeExpirationCountdown
                val lastCountdown = codeExpirationCountdown
                codeExpirationCountdown = current
                // The first render always writes the subtitle. Until the countdown is finished the
                // text is the timer format filled with current.time; after that it is the done
                // string.
                if (lastCountdown != null && current == lastCountdown) return
                val text = if (!current.isFinished) {
                    binding.root.context.getString(OtpStrings.timerFormatRes, current.time)
                } else {
                    binding.root.context.getString(OtpStrings.timerDoneRes)
                }
                binding.subtitleView.text = text
            }
        }
        renderers += object : ModelRenderer<Any> {
            private var canResendOtp: Boolean? = null
            override fun render(model: Any) {
                model as AddNorviTecOtpState
                val lastCanResendOtp = canResendOtp
                canResendOtp = model.canResendOtp()
                if (lastCanResendOtp == null || canResendOtp != lastCanResendOtp) {
                    val colorRes = if (canResendOtp == true) {
                        OtpColors.enabledColorRes
                    } else {
                        OtpColors.disabledColorRes
                    }
                    // A disabled view does not deliver clicks, so the resend listener runs only
                    // while canResendOtp() is true.
                    binding.subtitleView.isEnabled = canResendOtp == true
                    binding.subtitleView.setTextColor(
                        ContextCompat.getColor(binding.root.context, colorRes)
                    )
                }
            }
        }
        renderers += object : ModelRenderer<Any> {
            private var last: AddCardRequestState? = null
            override fun render(model: Any) {
                model as AddNorviTecOtpState
                val current = model.addNorviTecRequestState
                val lastState = last
                last = current
                if (lastState == null || current != lastState) {
                    // While a request is loading, code input stops, the subtitle cannot be clicked
                    // and codeContainer's root is shown; all three are reverted when loading ends.
                    if (current.isLoad) {
                        binding.otpCodeView.disableInput()
                    } else {
                        binding.otpCodeView.enableInput()
                    }
                    binding.subtitleView.isClickable = !current.isLoad
                    binding.codeContainer.root.visibility = if (current.isLoad) View.VISIBLE else View.GONE
                }
            }
        }
        renderers += object : ModelRenderer<Any> {
            private var last: String? = null
            override fun render(model: Any) {
                model as AddNorviTecOtpState
                val current = model.phoneNumber
                val lastNumber = last
                last = current
                if (lastNumber == null || lastNumber != current) {
                    binding.titleView.text =
                        binding.root.context.getString(OtpStrings.resendFormatRes, current)
                }
            }
        }
    }
}

/**
 * Forwards each model to the renderers in the order they were added; each one casts it to
 * AddNorviTecOtpState, so any other model type throws ClassCastException.
 */
private class CompositeOtpRenderer : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
        renderers.forEach { it.render(model) }
    }
}
