/*
 * Builds the personal-data form view by inflating the binding, filling each input once from the
 * current state, routing text, mask and click events into the rib, and then subscribing a
 * diff-based renderer to later state. The two masked fields add their prefix text before passing
 * the value on. The contact-support and continue handlers share ClickThrottle.lastClickTime, so an
 * accepted click on either one also blocks the other for the throttle window.
 */
package app.form

import android.os.SystemClock
import android.view.View
import app.zalverix.ChangePhoneNumberInputState
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import masks.InputMask
import masks.ResultCallback
import router.observe
import strings.OtpStrings
import throttle.ClickThrottle
import ui.PersonalInfoContract
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import views.FormScreenBinding

fun ViewContext.createView(rib: PersonalInfoContract): View {
    val binding = FormScreenBinding.inflate(layoutInflater, parent, false)
    val renderer = binding.createRenderer()
    binding.root.applyInsetter {
        type(ime = true, navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }
    // The state is read once here to seed the fields, and the cast throws ClassCastException if it
    // is not a ChangePhoneNumberInputState.
    val state = rib.state.state as ChangePhoneNumberInputState
    binding.nameInput.text = state.name
    binding.nameInput.addTextChangeListener(rib::onNameChanged)
    binding.surnameInput.text = state.surname
    binding.surnameInput.addTextChangeListener(rib::onSurnameChanged)
    binding.patronymicInput.text = state.patronymic
    binding.patronymicInput.addTextChangeListener(rib::onPatronymicChanged)
    binding.birthDateInput.text = state.birthDate.value
    binding.birthDateInput.setInputMask(InputMask.DateMask, object : ResultCallback {
        override fun onResult(valid: Boolean, rawValue: String, value: String) {
            var resultValue = value
            val prefix = binding.birthDateInput.prefixText
            // With prefix "A" and masked value "12", the rib receives "A12". With no prefix, it
            // receives the masked value unchanged.
            if (prefix != null) resultValue = prefix.toString() + value
            rib.onBirthDateChanged(resultValue)
        }
    })
    binding.cardNumberInput.text = state.cardNumber.value
    binding.cardNumberInput.setEndIconClickAction(rib::onCloseClicked)
    binding.cardNumberInput.setInputMask(InputMask.AccountMask, object : ResultCallback {
        override fun onResult(valid: Boolean, rawValue: String, value: String) {
            var resultValue = value
            val prefix = binding.cardNumberInput.prefixText
            if (prefix != null) resultValue = prefix.toString() + value
            rib.onCardNumberChanged(resultValue)
        }
    })
    binding.toolbar.setOnNavigationClickListener(rib::onBackClicked)
    // Clicks that come within 500 ms of the previous accepted click are ignored
    binding.contactSupportTextView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A negative gap is also accepted. For example, with the last click at 1000 ms, a click at
        // 1400 ms gives 400 and is ignored, while one at 1501 ms gives 501 and is accepted and
        // becomes the new mark.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onNextClicked()
        }
    }
    // This handler uses the same shared timestamp as the handler above.
    binding.continueButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onContinueClicked()
        }
    }
    // Observation is tied to the view's lifecycle, so rendering stops when that lifecycle ends.
    rib.state.observe(lifecycle, observer = renderer::render)
    return binding.root
}

/**
 * MVIKotlin's diff renderer calls each setter on the first render and afterwards only when the
 * getter's value differs from the previous state.
 */
private fun FormScreenBinding.createRenderer(): ViewRenderer<ChangePhoneNumberInputState> {
    val binding = this
    return diff {
        diff(get = { it.birthDate.hasError }, set = { hasError ->
            binding.birthDateInput.error =
                if (hasError) binding.root.context.getString(OtpStrings.birthDateError) else null
        })
        diff(get = { it.isValid }, set = { enabled ->
            binding.continueButton.setEnabled(enabled)
        })
        diff(get = { it.cardNumber }, set = { cardNumber ->
            if (cardNumber.value != binding.cardNumberInput.text?.toString()) {
                binding.cardNumberInput.text = cardNumber.value
            }
        })
        // The header is shown only while the request is loading, and it is removed from layout
        // otherwise.
        diff(get = { it.requestState }, set = { requestState ->
            binding.headerBinding.root.setVisibility(if (requestState.isLoad) View.VISIBLE else View.GONE)
        })
    }
}
