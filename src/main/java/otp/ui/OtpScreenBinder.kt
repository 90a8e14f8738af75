/*
 * Builds and wires the OTP entry screen for a card-verify contract. bindOtpView inflates the
 * layout, finds the window to control the keyboard, fills in the current code, and routes code
 * edits and clicks to the contract. After that, state updates flow through a diff renderer that
 * touches only the widgets whose fields changed.
 */
package otp.ui

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.loyalty.enrol.ChangePhoneNumberOtpState
import app.cardverify.CardVerifyContract
import app.ui.binding4.OtpBinding
import router.observe
import throttle.ClickThrottle
import colors.OtpColors
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import strings.OtpStrings

/**
 * Throws if the parent's context cannot be resolved to an Activity window, and returns the
 * inflated root for the caller to attach.
 */
fun ViewContext.bindOtpView(rib: CardVerifyContract): View {
    val container = parent

    val window =
        when {
            container.context is Activity -> (container.context as Activity).window
            // Unwraps exactly one ContextWrapper level and casts its base context to Activity.
            container.context is ContextWrapper -> {
                ((container.context as ContextWrapper).baseContext as Activity).window
            }

            else -> error("You must call a window directly from activity")
        }

    // Kept for the resume callback below, which uses it to show the soft keyboard.
    val windowInsetsController = WindowInsetsControllerCompat(window, container)

    val binding = OtpBinding.inflate(layoutInflater, container, false)
    val render = createRenderer(binding)

    val lifecycle = lifecycle

    // Shows the keyboard once, on the first resume of the screen
    lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            override fun onResume() {
                // Unsubscribing first makes the keyboard appear only on the first resume, not on
                // every later return to the screen.
                lifecycle.unsubscribe(this)

                // Shows the IME 250 ms after resume instead of at once.
                container.postDelayed(
                    {
                        windowInsetsController.show(WindowInsetsCompat.Type.ime())
                    },
                    250,
                )
            }
        },
    )

    // Pads the root top and bottom by the status bar, navigation bar and keyboard insets, so
    // content stays clear of the keyboard.
    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(top = true, bottom = true)
        }
    }

    binding.otpCodeView.requestFocus()

    // Seeds the field from the current state and assumes that state is a
    // ChangePhoneNumberOtpState, otherwise the cast throws.
    binding.otpCodeView.setOtpCode((rib.getState().state as ChangePhoneNumberOtpState).otpCode)
    // Each code change is sent to the contract; submitOtp decides what to do with partial codes.
    binding.otpCodeView.addCodeChangedListener { otpCode -> rib.submitOtp(otpCode) }
    binding.toolbar.setOnNavigationClickListener(rib::resendCode)

    // Restart goes through ClickThrottle, so rapid repeated taps do not fire it repeatedly.
    binding.subtitleView.setOnClickListener(ClickThrottle.throttledClick(rib::restart))

    // Renders every state the contract emits while the lifecycle is active.
    rib.getState().observe(lifecycle, render::render)

    return binding.root
}

/**
 * Each diff block runs only when its selected field differs from the previous state, so unrelated
 * updates leave the widgets untouched.
 */
private fun createRenderer(binding: OtpBinding): ViewRenderer<ChangePhoneNumberOtpState> {
    return diff {

        // Only null or empty codes are pushed to the view, which clears it; a non-empty code is
        // left to what the user typed.
        diff(get = ChangePhoneNumberOtpState::otpCode) { code ->
            if (code == null || code.isEmpty()) {
                binding.otpCodeView.setOtpCode(null)
            }
        }

        diff(get = ChangePhoneNumberOtpState::codeExpirationCountdown) { timeLeft ->
            val text =
                if (timeLeft.isFinished) {
                    binding.root.context.getString(OtpStrings.resendCode)
                } else {
                    binding.root.context.getString(OtpStrings.resendCodeIn, timeLeft.time)
                }

            binding.subtitleView.text = text
        }

        diff(get = ChangePhoneNumberOtpState::canSendOtp) { canSendOtp ->
            val subtitleTextColor =
                if (canSendOtp) OtpColors.active else OtpColors.inactive

            binding.subtitleView.isEnabled = canSendOtp

            binding.subtitleView.setTextColor(
                ContextCompat.getColor(binding.root.context, subtitleTextColor),
            )
        }

        // While loading, input is disabled, the subtitle ignores taps, and the code container is
        // shown; all three are reversed once loading ends.
        diff(get = ChangePhoneNumberOtpState::changePhoneRequestState) { changePhoneRequestState ->
            if (changePhoneRequestState.isLoading) {
                binding.otpCodeView.disableInput()
            } else {
                binding.otpCodeView.enableInput()
            }

            binding.subtitleView.isClickable = !changePhoneRequestState.isLoading

            binding.codeContainer.root.isVisible = changePhoneRequestState.isLoading
        }

        diff(get = ChangePhoneNumberOtpState::newPhoneNumber) { newPhoneNumber ->
            binding.titleView.text =
                binding.root.context.getString(OtpStrings.codeSentTo, newPhoneNumber)
        }
    }
}
