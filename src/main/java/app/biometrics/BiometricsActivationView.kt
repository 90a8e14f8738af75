package app.biometrics

import android.view.View
import app.dialogs.DialogComponent
import app.ui.binding6.ConstraintButtonsBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import strings.OtpStrings

/**
 * The view of the sign-in's biometrics activation dialog: its texts, the button that turns the
 * biometric login on and the one that goes on without it.
 */
fun createView(viewContext: ViewContext, rib: DialogComponent): View {
    val binding = ConstraintButtonsBinding.inflate(viewContext.layoutInflater, viewContext.parent, false)
    binding.firstText.setText(OtpStrings.biometricPromptTitle)
    binding.secondText.setText(OtpStrings.biometricPromptSubtitle)
    binding.secondButton.setText(binding.root.context.getString(OtpStrings.biometricPromptNegative))
    binding.primaryButton.setOnClickListener { rib.onPrimaryAction() }
    binding.secondButton.setOnClickListener { rib.onSecondaryAction() }
    return binding.root
}
