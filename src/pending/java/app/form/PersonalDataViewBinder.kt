package app.form

import android.os.SystemClock
import android.view.View
import app.lifecycle.observe
import app.zalverix.ChangePhoneNumberInputState
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import masks.InputMask
import masks.ResultCallback
import resources.R
import throttle.ClickThrottle
import ui.PersonalInfoContract
import viewcontext.ErrorLayout
import viewcontext.layoutInflater
import views.FormScreenBinding

/**
 * Builds the form screen, fills every field from the current state, routes edits and clicks to
 * rib, and renders later state changes for this lifecycle.
 */
fun ErrorLayout.createView(rib: PersonalInfoContract): View {
    val binding = FormScreenBinding.inflate(layoutInflater, parent, false)
    val renderer = binding.createRenderer()
    binding.root.applyInsetter {
        type(true, true, true) {
            c(false, false, false, false, false, true)
        }
    }
    // Each field's text is set before its listener is attached, so the initial value is not
    // reported back as user input.
    binding.nameInput.setText(rib.state.value.name)
    binding.nameInput.addTextChangeListener(rib::onNameInput)
    binding.surnameInput.setText(rib.state.value.surname)
    binding.surnameInput.addTextChangeListener(rib::onSurnameInput)
    binding.patronymicInput.setText(rib.state.value.patronymic)
    binding.patronymicInput.addTextChangeListener(rib::onPatronymicInput)
    binding.birthDateInput.setText(rib.state.value.birthDate.value)
    binding.birthDateInput.setInputMask(InputMask.DateMask, object : ResultCallback {
        override fun onResult(valid: Boolean, rawValue: String, value: String) {
            var resultValue = value
            val prefix = binding.birthDateInput.prefixText
            // Prepends the field's prefix text so rib receives the full displayed value; a null
            // prefix passes the masked value unchanged.
            if (prefix != null) resultValue = prefix.toString() + value
            rib.onBirthDateChanged(resultValue)
        }
    })
    binding.cardNumberInput.setText(rib.state.value.cardNumber.value)
    binding.cardNumberInput.setEndIconClickAction(rib::onOpenScanner)
    binding.cardNumberInput.setInputMask(InputMask.AccountMask, object : ResultCallback {
        override fun onResult(valid: Boolean, rawValue: String, value: String) {
            var resultValue = value
            val prefix = binding.cardNumberInput.prefixText
            if (prefix != null) resultValue = prefix.toString() + value
            rib.onCardNumberChanged(resultValue)
        }
    })
    binding.toolbar.setNavigationAction(rib::onCloseChangePhoneNumber)
    // Clicks that come within 500 ms of the previous accepted click are ignored
    binding.contactSupportTextView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A gap of exactly 500 ms is still ignored and 501 ms passes; a negative gap also passes,
        // so a stored time later than now never blocks clicks.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onContactSupportClicked()
        }
    }
    binding.continueButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onContinueClicked()
        }
    }
    rib.state.observe(lifecycle, observer = renderer::render)
    return binding.root
}

private fun FormScreenBinding.createRenderer(): ViewRenderer<ChangePhoneNumberInputState> {
    val binding = this
    // Each setter runs only when its selected value differs from the previous render.
    return diff {
        diff(get = { it.birthDate.hasError }, set = { hasError ->
            binding.birthDateInput.setError(
                if (hasError) binding.root.context.getString(R.string.birth_date_error) else null
            )
        })
        diff(get = { it.isValid }, set = { enabled ->
            binding.continueButton.setEnabled(enabled)
        })
        diff(get = { it.cardNumber }, set = { cardNumber ->
            if (cardNumber.value != binding.cardNumberInput.getText()) {
                binding.cardNumberInput.setText(cardNumber.value)
            }
        })
        // The header is shown only while the request is loading.
        diff(get = { it.requestState }, set = { requestState ->
            binding.headerBinding.root.setVisibility(if (requestState.isLoad) View.VISIBLE else View.GONE)
        })
    }
}
