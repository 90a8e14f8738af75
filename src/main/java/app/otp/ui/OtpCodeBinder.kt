/*
 * Builds the code-entry view for an AboutChildComponent, sends typed codes, close clicks and
 * resend clicks to it, and redraws the view from its state. After the first resume, the keyboard
 * is shown through the window's insets controller after a 250 ms delay. The drawing is done by a
 * composite of per-field renderers. The composite is subscribed to rib.state for the ViewContext
 * lifecycle. Each renderer remembers its last value and touches the view only on a change.
 */
package app.otp.ui

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.otp.AboutChildComponent
import colors.OtpColors
import com.arkivanov.essenty.lifecycle.Lifecycle
import composite.CompositeRenderer
import databinding.OtpCodeBinding
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.value.subscribe
import app.selriren.otp2.MelneVexTelroLioInputState
import renderer.ModelRenderer
import strings.OtpStrings
import throttle.lastClickTime
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.bind(rib: AboutChildComponent): View {
    // Takes the window from the parent's context when it is an Activity, or from the base context
    // of a ContextWrapper cast to Activity; any other context throws.
    val window = if (parent.context is Activity) {
        (parent.context as Activity).window
    } else if (parent.context is ContextWrapper) {
        ((parent.context as ContextWrapper).baseContext as Activity).window
    } else {
        throw IllegalStateException("You must call a window directly from activity")
    }

    val insetsController = WindowInsetsControllerCompat(window, parent)

    val binding = OtpCodeBinding.inflate(
        layoutInflater,
        parent,
        false,
    )

    val renderBinder = createRenderer(binding)

    lifecycle.subscribe(object : Lifecycle.Callbacks {

        override fun onResume() {
            // One-shot callback: removes itself on the first call
            if (true) {
                lifecycle.unsubscribe(this)
            }
            val insetView: View = parent
            // Posted on the parent so the keyboard is shown 250 ms after resume, not during it.
            insetView.postDelayed(
                { insetsController.show(WindowInsetsCompat.Type.ime()) },
                250L,
            )
        }
    })

    binding.root.applyInsetter {
        type(true, true, true) {
            padding(top = true, vertical = true)
        }
    }

    with(binding.otpCodeView) {
        requestFocus()
        // The view is filled from the state once here; after that the first renderer only ever
        // clears it.
        setOtpCode(rib.state.value.otpCode)
        addCodeChangedListener { otpCode -> rib.submitCode(otpCode) }
    }

    binding.keyboard.setOnNavigationClickListener(rib::onCloseOtpCodeInput)

    binding.resendOtpCodeTextView.setOnClickListener {
        // Ignores clicks that follow the previous accepted click within 500 ms
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // For example, with the last accepted click at 10000 ms, a click at 10300 gives 300 and is
        // ignored, while one at 10600 gives 600 and calls resend; a negative difference is also
        // outside the range and is accepted.
        if (elapsedRealtime - lastClickTime !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.resend()
        }
    }

    rib.state.subscribe(lifecycle, observer = renderBinder::render)

    return binding.root
}

/**
 * The composite runs its renderers in the order they are added below, each with the same model.
 */
private fun createRenderer(binding: OtpCodeBinding): ModelRenderer<MelneVexTelroLioInputState> {
    val renderBinder = object : CompositeRenderer<MelneVexTelroLioInputState>(),
        ModelRenderer<MelneVexTelroLioInputState> {
        override fun render(model: MelneVexTelroLioInputState) {
            renderers.forEach { it.render(model) }
        }
    }

    // Each binder updates its part of the view only when its value has changed

    renderBinder.renderers.add(object : ModelRenderer<MelneVexTelroLioInputState> {
        // Null until the first render, so the first model always passes the change check, unless
        // the value itself is null on every render.
        private var oldValue: Any? = null

        override fun render(model: MelneVexTelroLioInputState) {
            val otpCode = model.otpCode
            val previous = oldValue
            oldValue = otpCode
            // Only a code that became null or empty is written back, clearing the view; non-empty
            // codes stay as typed. For example, "12" then "" clears, and "" then "" does nothing.
            if ((previous == null || otpCode != previous) && otpCode.isNullOrEmpty()) {
                binding.otpCodeView.setOtpCode(null)
            }
        }
    })

    renderBinder.renderers.add(object : ModelRenderer<MelneVexTelroLioInputState> {
        private var oldValue: Any? = null

        override fun render(model: MelneVexTelroLioInputState) {
            val countdown = model.codeExpirationCountdown
            val previous = oldValue
            oldValue = countdown
            // When the countdown is running, the text uses timer_start with countdown.time; once
            // it is finished, the text uses timer_end.
            if (previous == null || countdown != previous) {
                val text = if (!countdown.isFinished) {
                    binding.root.context.getString(OtpStrings.timer_start, countdown.time)
                } else {
                    binding.root.context.getString(OtpStrings.timer_end)
                }
                binding.resendOtpCodeTextView.text = text
            }
        }
    })

    renderBinder.renderers.add(object : ModelRenderer<MelneVexTelroLioInputState> {
        private var oldValue: Any? = null

        override fun render(model: MelneVexTelroLioInputState) {
            val canSendOtp = model.canSendOtp
            val previous = oldValue
            oldValue = canSendOtp
            // Resend is enabled and green when sending is allowed, and disabled and grey when it
            // is not.
            if (previous == null || canSendOtp != previous) {
                val color = if (canSendOtp) {
                    OtpColors.green
                } else {
                    OtpColors.greyFont
                }
                binding.resendOtpCodeTextView.isEnabled = canSendOtp
                binding.resendOtpCodeTextView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        color
                    )
                )
            }
        }
    })

    renderBinder.renderers.add(object : ModelRenderer<MelneVexTelroLioInputState> {
        private var oldValue: Any? = null

        override fun render(model: MelneVexTelroLioInputState) {
            val confirmRequestState = model.confirmRequestState
            val previous = oldValue
            oldValue = confirmRequestState
            // While a confirm request loads, code input is off, resend is not clickable and the
            // progress view shows; otherwise all three are reversed. This is separate from the
            // isEnabled flag set by the previous renderer.
            if (previous == null || confirmRequestState != previous) {
                if (confirmRequestState.isLoad) {
                    binding.otpCodeView.disableInput()
                } else {
                    binding.otpCodeView.enableInput()
                }
                binding.resendOtpCodeTextView.isClickable = !confirmRequestState.isLoad
                binding.progress.root.visibility =
                    if (confirmRequestState.isLoad) View.VISIBLE else View.GONE
            }
        }
    })

    renderBinder.renderers.add(object : ModelRenderer<MelneVexTelroLioInputState> {
        private var oldValue: Any? = null

        override fun render(model: MelneVexTelroLioInputState) {
            val phoneNumber = model.phoneNumber
            val previous = oldValue
            oldValue = phoneNumber
            // The hint is rebuilt from otp_description with the phone number each time the number
            // changes.
            if (previous == null || phoneNumber != previous) {
                binding.hint.text = binding.root.context.getString(OtpStrings.otp_description, phoneNumber)
            }
        }
    })

    return renderBinder
}
