package otp.ui

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.loyalty.enrol.ChangePhoneNumberOtpState
import binder.bindChildLifecycle
import click.clickWithThrottle
import colors.OtpColors
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import strings.OtpStrings
import views.OtpScreenBinding

fun ViewContext.bindOtpView(rib: OtpRIB): View {
    val container = parent

    val window =
        when {
            // Order matters: an Activity is itself a ContextWrapper, so it is checked first. A
            // wrapper must wrap an Activity directly, else the cast throws.
            container.context is Activity -> (container.context as Activity).window
            container.context is ContextWrapper -> {
                ((container.context as ContextWrapper).baseContext as Activity).window
            }

            else -> error("You must call a window directly from activity")
        }

    val windowInsetsController = WindowInsetsControllerCompat(window, container)

    val binding = OtpScreenBinding.inflate(layoutInflater, container, false)
    val render = createRenderer(binding)

    val lifecycle = lifecycle

    // Shows the keyboard once, on the first resume of the screen
    lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            override fun onResume() {
                lifecycle.unsubscribe(this)

                container.postDelayed(
                    {
                        windowInsetsController.show(WindowInsetsCompat.Type.ime())
                    },
                    250,
                )
            }
        },
    )

    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(top = true, bottom = true)
        }
    }

    binding.otpView.requestFocus()

    // The current code is set before the listener is added, so restoring it is not passed to
    // submitOtp.
    binding.otpView.setOtpCode(rib.state.value.otpCode)
    binding.otpView.addCodeChangedListener { otpCode -> rib.submitOtp(otpCode) }
    binding.toolbar.setNavigationClickListener(rib::onCloseOtpInput)

    binding.resendOtpCodeTextView.setOnClickListener {
        // Throttled so rapid taps do not restart the flow more than once.
        clickWithThrottle {
            rib.restart()
        }
    }

    rib.state.bindChildLifecycle(lifecycle = lifecycle, renderer = render::render)

    return binding.root
}

private fun createRenderer(binding: OtpScreenBinding): ViewRenderer<ChangePhoneNumberOtpState> {
    return diff {

        diff(get = ChangePhoneNumberOtpState::otpCode) { code ->
            if (code == null || code.isEmpty()) {
                binding.otpView.setOtpCode(null)
            }
        }

        diff(get = ChangePhoneNumberOtpState::codeExpirationCountdown) { timeLeft ->
            val text =
                if (timeLeft.isFinished) {
                    binding.root.context.getString(OtpStrings.resendCode)
                } else {
                    binding.root.context.getString(OtpStrings.resendCodeIn, timeLeft.time)
                }

            binding.resendOtpCodeTextView.text = text
        }

        diff(get = ChangePhoneNumberOtpState::canSendOtp) { canSendOtp ->
            val subtitleTextColor =
                if (canSendOtp) OtpColors.active else OtpColors.inactive

            // canSendOtp drives isEnabled and colour, while loading drives isClickable separately,
            // so either one can block a resend.
            binding.resendOtpCodeTextView.isEnabled = canSendOtp

            binding.resendOtpCodeTextView.setTextColor(
                ContextCompat.getColor(binding.root.context, subtitleTextColor),
            )
        }

        diff(get = ChangePhoneNumberOtpState::changePhoneRequestState) { changePhoneRequestState ->
            if (changePhoneRequestState.load) {
                // Input is blocked while the phone change request is in progress.
                binding.otpView.disableInput()
            } else {
                binding.otpView.enableInput()
            }

            binding.resendOtpCodeTextView.isClickable = !changePhoneRequestState.load

            // The header is shown only while the request is loading.
            binding.headerBinding.root.isVisible = changePhoneRequestState.load
        }

        diff(get = ChangePhoneNumberOtpState::newPhoneNumber) { newPhoneNumber ->
            binding.titleText.text =
                binding.root.context.getString(OtpStrings.codeSentTo, newPhoneNumber)
        }
    }
}
