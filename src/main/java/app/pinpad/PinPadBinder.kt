package app.pinpad

import android.view.View
import app.selriren.intro.PinPadPresenter
import app.ui.binding6.PinScreenBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import strings.OtpStrings

/**
 * The view of the sign-in's pin code creation screen: its pad types the new code and then its
 * confirmation, its back key removes the last digit; the title says which of the two is typed.
 */
object PinPadBinder {

    fun createView(viewContext: ViewContext, rib: PinPadPresenter): View {
        val binding = PinScreenBinding.inflate(viewContext.layoutInflater, viewContext.parent, false)

        // A code is being chosen here, so there is no biometric login to offer.
        binding.keypad.setBiometricVisible(false)
        binding.keypad.setDigitListener { digit -> rib.onPageSelected(digit) }
        binding.keypad.setBackPressListener { rib.onDismissClicked() }

        rib.state.subscribe(lifecycle = viewContext.lifecycle) { state ->
            binding.titleText.setText(
                if (state.isConfirmationInput) OtpStrings.pin_title_confirm else OtpStrings.pin_title_new
            )
            binding.pinView.setPinCode(state.activePinCode)
        }
        return binding.root
    }
}
