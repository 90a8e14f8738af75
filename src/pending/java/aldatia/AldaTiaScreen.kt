package aldatia

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.aldatia.AldaTiaView
import throttle.ClickThrottle
import ui.binding2.FormScreenBinding
import l7.a
import l7.d_2
import ralnerel.DraveRioInputState
import masks.InputMask
import N0.c
import N0.c_2
import resources.OtpStrings
import T0.b

fun c_2.createAldaTiaView(
    rib: AldaTiaView
): View {
    // Activity must be tested before ContextWrapper, because an Activity is itself a
    // ContextWrapper. A wrapper whose base context is not an Activity fails the cast. Any other
    // context throws.
    val window =
        when (parent.context) {
            is Activity -> {
                (parent.context as Activity).window
            }
            is ContextWrapper -> {
                ((parent.context as ContextWrapper).baseContext as Activity).window
            }
            else -> throw IllegalStateException("You must call a window directly from activity")
        }

    val systemWindowInsetsController = WindowInsetsControllerCompat(window, parent)

    val binding = FormScreenBinding.inflate(
        c(),
        parent,
        false
    )

    val renderer = createRenderer(binding)

    binding.draveRioInputRib.a(::configureInsets)
    binding.emailInput.apply {
        setText((rib.state.b() as DraveRioInputState).name)
        addTextChangeListener {  rib.onNameInput(it) }
    }
    binding.codeInput.apply {
        setText((rib.state.b() as DraveRioInputState).surname)
        addTextChangeListener {  rib.onSurnameInput(it) }
    }
    binding.passwordInput.apply {
        setText((rib.state.b() as DraveRioInputState).patronymic)
        addTextChangeListener {  rib.onPatronymicInput(it) }
    }
    binding.firstInput.apply {
        setText((rib.state.b() as DraveRioInputState).birthDate.value)
        // The reported value includes prefixText when one is set. For example, prefix "AB" and
        // text "123" give "AB123".
        setInputMask(InputMask.DateMask) { _, _, text ->
            rib.onBirthDateChanged((this.prefixText?.let { "$it$text" }) ?: text)
        }
    }
    // Unlike the birth date field, the mask and its listener are installed before the initial text
    // is set.
    binding.secondInput.apply {
        setInputMask(InputMask.AccountMask) { _, _, text ->
            rib.onCardNumberChanged((this.prefixText?.let { "$it$text" }) ?: text)
        }
        setText((rib.state.b() as DraveRioInputState).cardNumber.value)
        // The editor action submits only when the whole state is valid. Otherwise the insets
        // controller is called with WindowInsetsCompat.Type.c().
        setEditorActionListener {
            val state = rib.state.b() as DraveRioInputState
            when (state.isInputValid()) {
                true -> rib.onCloseClicked()
                false -> systemWindowInsetsController.a(WindowInsetsCompat.Type.c())
            }
        }
    }
    binding.confirmInput.apply {
        setInputMask(InputMask.PhoneMask) { _, _, text ->
            rib.onPhoneNumberChanged((this.prefixText?.let { "$it$text" }) ?: text)
        }
        setText((rib.state.b() as DraveRioInputState).phoneNumber.value)
        setEditorActionListener {
            val state = rib.state.b() as DraveRioInputState
            when (state.isInputValid()) {
                true -> rib.onCloseClicked()
                false -> systemWindowInsetsController.a(WindowInsetsCompat.Type.c())
            }
        }
    }
    binding.toolbar.L {
        rib.onNavigationBackPressed()
    }

    // Clicks within 500 ms of the previous accepted click are ignored
    binding.forgotFieldTextView.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        // ClickThrottle.lastClickTime is shared by all three buttons, so a click on one blocks the
        // others too. The range is inclusive: after a click accepted at 10000, one at 10500 is
        // ignored and one at 10501 passes. A negative difference falls outside the range and
        // passes.
        if (currentTime - ClickThrottle.lastClickTime in 0..500) return@setOnClickListener
        ClickThrottle.lastClickTime = currentTime
        rib.onSkipClicked()
    }

    binding.contactSupportTextView.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - ClickThrottle.lastClickTime in 0..500) return@setOnClickListener
        ClickThrottle.lastClickTime = currentTime
        rib.onConfirmClicked()
    }

    binding.continueButton.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - ClickThrottle.lastClickTime in 0..500) return@setOnClickListener
        ClickThrottle.lastClickTime = currentTime
        rib.onCloseClicked()
    }

    // Every state emitted while the lifecycle is active is pushed through the composite renderer.
    rib.state.b(lifecycle) { state ->
        with(renderer) {
            a(
                state
            )
        }
    }

    return binding.root
}

/**
 * A composite renderer that forwards each model to every child added to b(), in insertion order.
 */
private fun createRenderer(
    binding: FormScreenBinding
) = object : b1.a_2<DraveRioInputState>(), c1.a_2<DraveRioInputState> {
    override fun a(model: DraveRioInputState) {
        for (renderer in b()) {
            renderer.a(model)
        }
    }
}.apply {

    b().add(object : c1.a_2<DraveRioInputState> {
        // Each child remembers its last value and touches views only when that value changes. The
        // null start guarantees the first model is always applied.
        private var lastValue: Any? = null
        override fun a(model: DraveRioInputState) {
            val extraFieldType = model.extraFieldType
            val value = lastValue
            lastValue = extraFieldType
            if (value == null || extraFieldType != value) {
                // Values other than CARD_NUMBER and PHONE_NUMBER leave the label and both inputs
                // as they were.
                when (extraFieldType) {
                    DraveRioInputState.ExtraFieldType.CARD_NUMBER -> {
                        binding.forgotFieldTextView.setText(OtpStrings.forgotCardNumber)
                        binding.confirmInput.setVisibility(View.GONE)
                        binding.secondInput.setVisibility(View.VISIBLE)
                    }
                    DraveRioInputState.ExtraFieldType.PHONE_NUMBER -> {
                        binding.forgotFieldTextView.setText(OtpStrings.forgotPhoneNumber)
                        binding.secondInput.setVisibility(View.GONE)
                        binding.confirmInput.setVisibility(View.VISIBLE)
                    }
                    else -> {}
                }
            }
        }
    })

    b().add(object : c1.a_2<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun a(
            model: DraveRioInputState
        ) {
            val value = model.birthDate.hasError()
            val lastValueNew = value
            val lastValue = lastValue
            this.lastValue = lastValueNew
            if (lastValue == null || lastValueNew != lastValue) {
                // A null error clears any message shown earlier.
                binding.firstInput.setError(
                    if (value) binding.root.context.getString(OtpStrings.birthDateError) else null
                )
            }
        }
    })

    val submitButton = binding.continueButton
    b().add(object : c1.a_2<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun a(model: DraveRioInputState) {
            val value = model.isInputValid()
            val newValue = lastValue
            lastValue = value
            if (newValue == null || value != newValue) {
                // The button stays enabled exactly while isInputValid() is true.
                submitButton.setEnabled(value)
            }
        }
    })

    b().add(object : c1.a_2<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun a(model: DraveRioInputState) {
            val value = model.requestIsLoading
            val newValue = lastValue
            lastValue = value
            if (newValue == null || value != newValue) {
                // The loading layout is VISIBLE while requestIsLoading is true and GONE otherwise.
                binding.loadingLayout.root.setVisibility(if (value) View.VISIBLE else View.GONE)
            }
        }
    })
}

private fun configureInsets(
    applyInsetter: d_2
) {
    applyInsetter.d(
        true,
        true,
        true
    ) {
        c(
            false,
            false,
            false,
            false,
            false,
            true
        )
    }
}
